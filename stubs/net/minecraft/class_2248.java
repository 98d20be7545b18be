// Stand-in for Minecraft's Block: solid (has a collision box) or not.
package net.minecraft;

public class class_2248 {
    private final String name;
    public final boolean solid;
    private final class_2680 state = new class_2680(this);

    public class_2248(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public class_2680 method_9564() {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for Minecraft's PlayerEntity: inventory, abilities, game mode and the action bar.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public boolean creative;
    public boolean spectator;
    /** The Looting level of the held weapon; the stand-in has no enchantments. */
    public int looting;
    public class_2561 actionBar;

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    /** The client stand-in reads these abilities directly, so there is nothing to send. */
    public void method_7355() {
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Steve");
    }
}

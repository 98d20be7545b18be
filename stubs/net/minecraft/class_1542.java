// Stand-in for Minecraft's ItemEntity: a stack on the ground, picked up by the players touching it.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(null, world);
        setPos(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    /** The stand-in has no despawn timer. */
    public void method_35190() {
    }

    @Override
    public void tick() {
        for (class_1657 player : world.method_8390(class_1657.class, method_5829(), class_1297::method_5805)) {
            method_5694(player);
        }
    }

    public void method_5694(class_1657 player) {
        if (method_5805() && player.method_31548().insert(stack)) {
            method_31472();
        }
    }
}

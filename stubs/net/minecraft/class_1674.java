// Stand-in for Minecraft's FireballEntity: its explosion power.
package net.minecraft;

public class class_1674 extends class_1668 {
    public final int explosionPower;

    public class_1674(class_1937 world, class_1309 owner, class_243 direction, int explosionPower) {
        super(world, owner, direction);
        this.explosionPower = explosionPower;
    }
}

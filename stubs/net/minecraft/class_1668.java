// Stand-in for Minecraft's ExplosiveProjectileEntity: flies along the given direction.
package net.minecraft;

public class class_1668 extends class_1676 {
    public class_1668(class_1937 world, class_1309 owner, class_243 direction) {
        super(world, owner);
        method_18799(direction.method_1029());
    }
}

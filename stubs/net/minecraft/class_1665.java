// Stand-in for Minecraft's PersistentProjectileEntity: who may pick it up.
package net.minecraft;

public class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.field_7593;

    public class_1665(class_1937 world, class_1297 owner) {
        super(world, owner);
    }

    public enum class_1666 {
        field_7593, field_7594
    }
}

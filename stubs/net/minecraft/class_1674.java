// Stand-in for Minecraft's FireballEntity: flies straight each tick and explodes in the first block it enters.
package net.minecraft;

public class class_1674 extends class_1668 {
    public final int explosionPower;

    public class_1674(class_1937 world, class_1309 owner, class_243 direction, int explosionPower) {
        super(world, owner, direction);
        this.explosionPower = explosionPower;
    }

    @Override
    public void tick() {
        method_33574(method_73189().method_1019(method_18798()));
        if (!world.method_8320(method_24515()).method_26215()) {
            world.method_55117(this, world.method_48963().method_48819(this, owner), null, method_23317(), method_23318(), method_23321(),
                    explosionPower, false, class_1937.class_7867.field_40890);
            method_31472();
        }
    }
}

// Stand-in for Minecraft's MobEntity: a target and the goals that pick it.
package net.minecraft;

public class class_1308 extends class_1309 {
    public final class_1355 field_6185 = new class_1355();
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void tick() {
        field_6185.tick(this);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }

    /** No equipment drops in the stand-in. */
    public void method_5946(class_1304 slot, float chance) {
    }

    /** Mobs pick up no loot in the stand-in. */
    public void method_5952(boolean canPickUpLoot) {
    }
}

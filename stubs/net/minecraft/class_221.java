// Stand-in for Minecraft's KilledByPlayerLootCondition.
package net.minecraft;

public record class_221() implements class_5341 {
    public static class_221 method_939() {
        return new class_221();
    }

    @Override
    public boolean test(class_8567 context) {
        return context.get(class_181.LAST_DAMAGE_PLAYER) != null;
    }
}

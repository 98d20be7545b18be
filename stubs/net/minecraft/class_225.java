// Stand-in for Minecraft's RandomChanceWithEnchantedBonusLootCondition: chance plus Looting level x bonus.
package net.minecraft;

public record class_225(float chance, float lootingBonus) implements class_5341 {
    /**
     * The registries argument is ignored here; the game uses it to look up the Looting enchantment
     * for the bonus.
     */
    public static class_225 method_953(class_7225.class_7874 registries, float chance, float lootingBonus) {
        return new class_225(chance, lootingBonus);
    }

    @Override
    public boolean test(class_8567 context) {
        int looting = context.get(class_181.ATTACKING_ENTITY) instanceof class_1657 player ? player.looting : 0;
        return context.world().random.method_43057() < chance + looting * lootingBonus;
    }
}

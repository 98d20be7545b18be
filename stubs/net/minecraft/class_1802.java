// Stand-in for Minecraft's Items: the vanilla items the mod and the host use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8681 = register("creeper_head");
    public static final class_1792 field_8470 = register("zombie_head");
    public static final class_1792 field_8398 = register("skeleton_skull");
    public static final class_1792 field_8791 = register("wither_skeleton_skull");
    public static final class_1792 field_41304 = register("piglin_head");
    public static final class_1792 field_8712 = register("dragon_head");
    public static final class_1792 field_8743 = register("leather_helmet");
    public static final class_1792 field_8862 = register("golden_helmet");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8436 = register("splash_potion");
    public static final class_1792 field_8634 = register("ender_pearl");

    /**
     * Items here carry only a key, with no rarity or slot, so the helmets and heads have no head
     * slot as they do in Minecraft.
     */
    private static class_1792 register(String name) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}

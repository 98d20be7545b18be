// Stand-in for Minecraft's StatusEffects: the effects the mod adds or removes.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5920 = of("wither");
    public static final class_6880<class_1291> field_5899 = of("poison");
    public static final class_6880<class_1291> field_38092 = of("darkness");
    public static final class_6880<class_1291> field_5906 = of("slow_falling");
    public static final class_6880<class_1291> field_5910 = of("strength");
    public static final class_6880<class_1291> field_5904 = of("speed");
    public static final class_6880<class_1291> field_5918 = of("fire_resistance");
    public static final class_6880<class_1291> field_5913 = of("jump_boost");
    public static final class_6880<class_1291> field_5907 = of("resistance");
    public static final class_6880<class_1291> field_5923 = of("water_breathing");
    public static final class_6880<class_1291> field_5925 = of("night_vision");
    public static final class_6880<class_1291> field_5912 = of("glowing");

    /**
     * Each effect here is only a name; Minecraft's registered effects also carry a category, a
     * colour and attribute modifiers.
     */
    private static class_6880<class_1291> of(String name) {
        return new class_6880<>(new class_1291(name));
    }
}

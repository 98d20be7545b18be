// Stand-in for Minecraft's Registries: the registries the mod writes to.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}

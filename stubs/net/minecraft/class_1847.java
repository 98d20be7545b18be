// Stand-in for Minecraft's Potions: the four the witch head throws.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<class_1842> field_8982 = new class_6880<>(new class_1842());
    public static final class_6880<class_1842> field_8996 = new class_6880<>(new class_1842());
    public static final class_6880<class_1842> field_8975 = new class_6880<>(new class_1842());
    public static final class_6880<class_1842> field_9004 = new class_6880<>(new class_1842());
}

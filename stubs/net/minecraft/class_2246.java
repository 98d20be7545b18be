// Stand-in for Minecraft's Blocks: the blocks the mod and the host use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_10343 = new class_2248("cobweb", false);
}

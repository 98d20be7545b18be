// Stand-in for Minecraft's DamageTypeTags: the tags the mod checks.
package net.minecraft;

public final class class_8103 {
    public static final String field_42250 = "is_fall";
    public static final String field_42249 = "is_explosion";
}

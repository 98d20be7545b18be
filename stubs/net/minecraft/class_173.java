// Stand-in for Minecraft's LootContextTypes.
package net.minecraft;

public final class class_173 {
    public static final String field_22403 = "barter";
    public static final String ENTITY = "entity";
}

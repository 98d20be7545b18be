// Stand-in for Minecraft's LootContextParameters.
package net.minecraft;

/**
 * These are plain strings, not typed parameters.
 */
public final class class_181 {
    public static final String field_1226 = "this_entity";
    public static final String ATTACKING_ENTITY = "attacking_entity";
    public static final String LAST_DAMAGE_PLAYER = "last_damage_player";
}

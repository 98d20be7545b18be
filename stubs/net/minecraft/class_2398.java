// Stand-in for Minecraft's ParticleTypes: the particles the powers show.
package net.minecraft;

/**
 * Bare objects without ids, unlike Minecraft's registered particle types.
 */
public final class class_2398 {
    public static final class_2394 field_11203 = new class_2394();
    public static final class_2394 field_11251 = new class_2394();
    public static final class_2394 field_11211 = new class_2394();
    public static final class_2394 field_11214 = new class_2394();
    public static final class_2394 field_11230 = new class_2394();
    public static final class_2394 field_11246 = new class_2394();
    public static final class_2394 field_11236 = new class_2394();
    public static final class_2394 field_38908 = new class_2394();
    public static final class_2394 field_28479 = new class_2394();
}

// Stand-in for Minecraft's SoundEvents: the sounds the powers play.
package net.minecraft;

/**
 * Bare objects with no id or sound, unlike Minecraft's SoundEvents, which are registered and name
 * a sound.
 */
public final class class_3417 {
    public static final class_3414 field_14905 = new class_3414();
    public static final class_3414 field_14633 = new class_3414();
    public static final class_3414 field_14588 = new class_3414();
    public static final class_3414 field_22266 = new class_3414();
    public static final class_3414 field_14934 = new class_3414();
    public static final class_3414 field_14879 = new class_3414();
    public static final class_3414 field_14970 = new class_3414();
    public static final class_3414 field_15170 = new class_3414();
    public static final class_3414 field_15231 = new class_3414();
    public static final class_3414 field_14919 = new class_3414();
    public static final class_3414 field_14649 = new class_3414();
    public static final class_3414 field_38830 = new class_3414();
    public static final class_3414 field_14858 = new class_3414();
    public static final class_3414 field_15067 = new class_3414();
    public static final class_3414 field_14880 = new class_3414();
}

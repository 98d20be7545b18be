// Stand-in for Minecraft's PiglinBrain: piglins spare players wearing gold.
package net.minecraft;

public final class class_4838 {
    public static boolean method_63665(class_1309 entity) {
        return entity.method_6118(class_1304.field_6169).method_31574(class_1802.field_8862);
    }
}

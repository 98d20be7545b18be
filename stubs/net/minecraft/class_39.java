// Stand-in for Minecraft's LootTables: the piglin bartering table.
package net.minecraft;

public final class class_39 {
    public static final class_5321<class_52> field_22402 =
            class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.method_60655("minecraft", "gameplay/piglin_bartering"));
}

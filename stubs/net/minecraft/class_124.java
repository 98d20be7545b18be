// Stand-in for Minecraft's Formatting: the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1065, field_1075, field_1077, field_1080
}

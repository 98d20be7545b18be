// Stand-in for Minecraft's EquipmentSlot: the head slot is the one in use.
package net.minecraft;

public enum class_1304 {
    field_6169
}

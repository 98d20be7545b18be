// Stand-in for Minecraft's Potion.
package net.minecraft;

public final class class_1842 {
}

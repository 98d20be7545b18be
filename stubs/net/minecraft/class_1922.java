// Stand-in for Minecraft's BlockView: what can be read of blocks.
package net.minecraft;

public interface class_1922 {
}

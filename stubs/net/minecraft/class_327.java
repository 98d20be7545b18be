// Stand-in for Minecraft's TextRenderer: the stand-in draws no glyphs.
package net.minecraft;

public class class_327 {
}

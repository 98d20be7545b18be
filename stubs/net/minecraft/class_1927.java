// Stand-in for Minecraft's Explosion: where and how strong.
package net.minecraft;

public record class_1927(class_243 center, float power) {
}

// Stand-in for Minecraft's Goal: what a mob does each tick.
package net.minecraft;

public interface class_1352 {
    void tick(class_1308 mob);
}

// Stand-in for Minecraft's SmallFireballEntity.
package net.minecraft;

/**
 * Unlike Minecraft's small fireball, sets neither entities nor blocks alight here.
 */
public class class_1677 extends class_1668 {
    public class_1677(class_1937 world, class_1309 owner, class_243 direction) {
        super(world, owner, direction);
    }
}

// Stand-in for Minecraft's DragonFireballEntity.
package net.minecraft;

/**
 * Unlike Minecraft's dragon fireball, leaves no lingering breath cloud where it hits.
 */
public class class_1670 extends class_1668 {
    public class_1670(class_1937 world, class_1309 owner, class_243 direction) {
        super(world, owner, direction);
    }
}

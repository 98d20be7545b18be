// Stand-in for Minecraft's SplashPotionEntity: the thrown potion stack.
package net.minecraft;

public class class_10691 extends class_1676 {
    public final class_1799 stack;

    public class_10691(class_1937 world, class_1309 owner, class_1799 stack) {
        super(world, owner);
        this.stack = stack;
    }
}

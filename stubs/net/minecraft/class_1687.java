// Stand-in for Minecraft's WitherSkullEntity: charged or not.
package net.minecraft;

public class class_1687 extends class_1668 {
    public boolean charged;

    public class_1687(class_1937 world, class_1309 owner, class_243 direction) {
        super(world, owner, direction);
    }

    public void method_7502(boolean charged) {
        this.charged = charged;
    }
}

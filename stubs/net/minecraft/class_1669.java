// Stand-in for Minecraft's EvokerFangsEntity.
package net.minecraft;

public class class_1669 extends class_1297 {
    public final int warmup;
    public final class_1309 owner;

    public class_1669(class_1937 world, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
        super(null, world);
        setPos(x, y, z);
        this.yaw = yaw;
        // Warmup is only stored here; Minecraft's fangs count it down, then bite and vanish.
        this.warmup = warmup;
        this.owner = owner;
    }
}

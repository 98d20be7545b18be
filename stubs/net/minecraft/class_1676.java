// Stand-in for Minecraft's ProjectileEntity: an owner, a position and a velocity; it does not fly on its own.
package net.minecraft;

public class class_1676 extends class_1297 {
    public final class_1297 owner;

    public class_1676(class_1937 world, class_1297 owner) {
        super(null, world);
        this.owner = owner;
        if (owner != null) {
            method_33574(owner.method_33571().method_1023(0.0, 0.1, 0.0));
        }
    }

    /** Velocity of the given speed along pitch and yaw; the stand-in leaves out divergence. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        this.pitch = pitch;
        this.yaw = yaw;
        method_18799(class_243.method_1030(pitch + roll, yaw).method_1021(speed));
    }
}

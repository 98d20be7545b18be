// Stand-in for Minecraft's Entity: position, look, velocity, tags and a box; no physics.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private static int nextId;

    private final class_1299<?> type;
    public class_1937 world;
    private double x;
    private double y;
    private double z;
    public float yaw;
    public float pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6037;
    public float fallDistance;
    public boolean sneaking;
    public boolean glowing;
    private boolean removed;
    private class_2561 customName;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Ids start at 0 from a plain, non-atomic counter; Minecraft's entity ids come from an atomic
     * counter whose first value is 1.
     */
    private final int id = nextId++;
    private final Set<String> tags = new HashSet<>();
    private final class_5819 random = new class_5819();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** Runs once per server tick. */
    public void tick() {
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Whether an explosion this entity causes may break the block. */
    public boolean method_5853(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power) {
        return true;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public void method_33574(class_243 pos) {
        setPos(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float method_17681() {
        return type == null ? 0.25f : type.width;
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + (type == null ? 0.25 : type.height), z + half);
    }

    public class_243 method_33571() {
        // The eye sits at 0.9 of the height; Minecraft's default eye height is 0.85 of it.
        return new class_243(x, y + (type == null ? 0.25 : type.height) * 0.9, z);
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_5720() {
        return class_243.method_1030(pitch, yaw);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_38785() {
        fallDistance = 0;
    }

    public boolean method_24828() {
        // Ground contact is worked out from the block just below the feet on each call; Minecraft
        // keeps a flag that movement sets.
        return world.method_8320(class_2338.method_49637(x, y - 0.01, z)).block().solid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = method_33571();
        // tickDelta and includeFluids are ignored; Minecraft uses them for the interpolated camera
        // position and for fluid hits.
        return world.raycast(eye, eye.method_1019(method_5720().method_1021(maxDistance)));
    }

    public double method_5858(class_1297 other) {
        class_243 offset = other.method_73189().method_1020(method_73189());
        return offset.method_1026(offset);
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public class_5819 method_59922() {
        return random;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5863() {
        return false;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    public Set<String> method_5752() {
        return tags;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_2561 method_5476() {
        return customName != null ? customName : class_2561.method_43470(type == null ? "entity" : type.name);
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }
}

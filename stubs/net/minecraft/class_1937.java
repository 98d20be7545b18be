// Stand-in for Minecraft's World: blocks in a map, entities in a list, no physics.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    public final class_5819 random = new class_5819();
    /** The mobGriefing game rule. */
    public boolean mobGriefing = true;

    protected class_1937(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public boolean method_8608() {
        return !(this instanceof class_3218);
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * This always returns true, even when the state is unchanged, where Minecraft returns false.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return blocks.remove(pos) != null;
    }

    /** No spawn protection in the stand-in. */
    public boolean method_8505(class_1297 entity, class_2338 pos) {
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entity.world = this;
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The collision boxes of the solid blocks that the box overlaps. */
    public Iterable<class_265> method_20812(class_1297 entity, class_238 box) {
        List<class_265> shapes = new ArrayList<>();
        for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
                class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324))) {
            class_265 shape = method_8320(pos).method_26220(this, pos);
            if (!shape.method_1110() && shape.box().intersects(box)) {
                shapes.add(shape);
            }
        }
        return shapes;
    }

    /** The first non-air block on the segment, stepped in 0.05 blocks. */
    public class_239 raycast(class_243 from, class_243 to) {
        class_243 step = to.method_1020(from);
        int steps = (int) Math.ceil(step.method_1033() / 0.05);
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = class_2338.method_49638(from.method_1019(step.method_1021((double) i / steps)));
            if (!method_8320(pos).method_26215()) {
                class_238 cube = new class_238(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
                // Every non-air block counts as a full cube, whatever its real shape.
                return new class_239(class_239.class_240.field_1332, cube.raycast(from, to).orElse(class_243.method_24953(pos)));
            }
        }
        return new class_239(class_239.class_240.field_1333, to);
    }

    /**
     * Damages the living things in reach that the behaviour allows, and breaks the blocks in range when the
     * source type breaks blocks and mob griefing is on; with no behaviour the source entity judges each block.
     */
    public void method_55117(class_1297 source, class_1282 damage, class_5362 behavior, double x, double y, double z,
            float power, boolean createFire, class_7867 type) {
        class_1927 explosion = new class_1927(new class_243(x, y, z), power);
        double reach = power * 2.0;
        for (class_1309 target : method_8390(class_1309.class, new class_238(x, y, z, x, y, z).method_1014(reach),
                entity -> behavior == null || behavior.method_55504(explosion, entity))) {
            // Minecraft also scales this by how much of the target the blast can reach, so walls
            // give no cover here.
            double impact = 1.0 - target.method_73189().method_1020(explosion.center()).method_1033() / reach;
            if (impact > 0) {
                target.method_64397((class_3218) this, damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        if (type == class_7867.field_40890 && mobGriefing) {
            // This removes every block within power blocks with no blast-resistance check, and
            // createFire is ignored, unlike Minecraft's explosions.
            blocks.entrySet().removeIf(block -> class_243.method_24953(block.getKey()).method_1020(explosion.center()).method_1033() <= power
                    && (behavior != null || source.method_5853(explosion, this, block.getKey(), block.getValue(), power)));
        }
    }

    /** No audio in the stand-in. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
    }

    public enum class_7867 {
        field_40888, field_40890
    }
}

// Stand-in for Minecraft's EntityType: a name, a size, a loot table key and a factory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final List<class_1299<?>> ALL = new ArrayList<>();

    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", 0.6f, 1.8f, null);
    public static final class_1299<class_1510> field_6116 = new class_1299<>("ender_dragon", 16f, 8f, class_1510::new);
    public static final class_1299<class_1321> field_6055 = new class_1299<>("wolf", 0.6f, 0.85f, class_1321::new);
    public static final class_1299<class_1308> field_6147 = new class_1299<>("iron_golem", 1.4f, 2.7f, class_1308::new);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", 0.6f, 1.95f, class_1642::new);
    public static final class_1299<class_1588> field_6054 = hostile("zombie_villager");
    public static final class_1299<class_1588> field_6071 = hostile("husk");
    public static final class_1299<class_1588> field_6123 = hostile("drowned");
    public static final class_1299<class_1588> field_6046 = hostile("creeper");
    public static final class_1299<class_1588> field_6137 = hostile("skeleton");
    public static final class_1299<class_1588> field_6098 = hostile("stray");
    public static final class_1299<class_1588> field_49148 = hostile("bogged");
    public static final class_1299<class_1588> field_6076 = hostile("wither_skeleton");
    public static final class_1299<class_1588> field_22281 = hostile("piglin");
    public static final class_1299<class_1588> field_6091 = hostile("enderman");
    public static final class_1299<class_1588> field_6099 = hostile("blaze");
    public static final class_1299<class_1588> field_6079 = hostile("spider");
    public static final class_1299<class_1588> field_6084 = hostile("cave_spider");
    public static final class_1299<class_1588> field_6107 = hostile("ghast");
    public static final class_1299<class_1588> field_6069 = hostile("slime");
    public static final class_1299<class_1588> field_38095 = hostile("warden");
    public static final class_1299<class_1588> field_6090 = hostile("evoker");
    public static final class_1299<class_1588> field_6117 = hostile("vindicator");
    public static final class_1299<class_1588> field_6105 = hostile("pillager");
    public static final class_1299<class_1588> field_6134 = hostile("illusioner");
    public static final class_1299<class_1588> field_6145 = hostile("witch");
    public static final class_1299<class_1588> field_6118 = hostile("guardian");
    public static final class_1299<class_1588> field_6086 = hostile("elder_guardian");

    public final String name;
    public final float width;
    public final float height;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String name, float width, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.factory = factory;
        ALL.add(this);
    }

    /**
     * Every type made here gets 0.6 by 1.95 blocks and the shared hostile class, though in
     * Minecraft these mobs have their own sizes and classes, for example the ghast is 4 by 4 and
     * the spider 1.4 by 0.9.
     */
    private static class_1299<class_1588> hostile(String name) {
        return new class_1299<>(name, 0.6f, 1.95f, class_1588::new);
    }

    public Optional<class_5321<class_52>> method_16351() {
        return factory == null ? Optional.empty()
                : Optional.of(class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.method_60655("minecraft", "entities/" + name)));
    }

    public T create(class_1937 world) {
        // The player type has no factory here, so this throws, where Minecraft's create gives null
        // for the player.
        return factory.apply(this, world);
    }

    /** Creates the entity standing on the block's centre and adds it to the world; null when the world refuses it. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        // The reason is ignored and no mob is initialized or given a random yaw, unlike
        // Minecraft's spawn.
        T entity = create(world);
        entity.setPos(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        return world.method_8649(entity) ? entity : null;
    }

    @Override
    public String toString() {
        return name;
    }
}

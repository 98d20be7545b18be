/*
 * Lists the powers in a fixed order whose ordinals byOrdinal maps back to constants. Each power
 * stores a string key, a base cooldown in seconds and a set of entity types for its disguise.
 * cooldownTicks scales the base cooldown by the configured multiplier on every call.
 */
package de.fentanix.headpowers;

import java.util.Set;

import net.minecraft.class_1299;

/**
 * The powers a head item can grant.
 */
public enum Power {

    CREEPER("creeper", 20, Set.of(class_1299.field_6046)),

    ZOMBIE("zombie", 30, Set.of(class_1299.field_6051, class_1299.field_6071, class_1299.field_6123, class_1299.field_6054)),

    SKELETON("skeleton", 8, Set.of(class_1299.field_6137, class_1299.field_6098, class_1299.field_49148)),

    WITHER_SKELETON("wither_skeleton", 12, Set.of(class_1299.field_6076)),

    /**
     * PIGLIN, DRAGON and WARDEN have empty disguise sets.
     */
    PIGLIN("piglin", 1, Set.of()),

    DRAGON("dragon", 10, Set.of()),

    ENDERMAN("enderman", 5, Set.of(class_1299.field_6091)),

    BLAZE("blaze", 6, Set.of(class_1299.field_6099)),

    SPIDER("spider", 8, Set.of(class_1299.field_6079, class_1299.field_6084)),

    GHAST("ghast", 10, Set.of(class_1299.field_6107)),

    SLIME("slime", 6, Set.of(class_1299.field_6069)),

    IRON_GOLEM("iron_golem", 10, Set.of(class_1299.field_6147)),

    WARDEN("warden", 15, Set.of()),

    EVOKER("evoker", 8, Set.of(class_1299.field_6090, class_1299.field_6117, class_1299.field_6105, class_1299.field_6134)),

    WITCH("witch", 5, Set.of(class_1299.field_6145)),

    GUARDIAN("guardian", 10, Set.of(class_1299.field_6118, class_1299.field_6086));

    public final String key;
    private final int cooldownSeconds;
    /** Entity types associated with this power's disguise. */
    public final Set<class_1299<?>> disguise;

    Power(String key, int cooldownSeconds, Set<class_1299<?>> disguise) {
        this.key = key;
        this.cooldownSeconds = cooldownSeconds;
        this.disguise = disguise;
    }

    /** Cooldown in ticks, scaled by the configured cooldown multiplier. */
    public int cooldownTicks() {
        // Example: ZOMBIE is 30 s × 20 = 600 ticks, or 300 at multiplier 0.5. Math.round on a
        // double yields a long, hence the int cast.
        return (int) Math.round(cooldownSeconds * 20 * HeadConfig.get().cooldownMultiplier);
    }

    /**
     * Returns the unscaled value, independent of the cooldown multiplier.
     */
    public int baseCooldownSeconds() {
        return cooldownSeconds;
    }

    /** The power with the given ordinal, or null if it is out of range. */
    public static Power byOrdinal(int ordinal) {
        Power[] values = values();
        // With 16 constants, valid ordinals are 0 to 15; negative or larger values give null
        // rather than an exception.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}

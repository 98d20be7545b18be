package de.fentanix.headpowers;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The head items and the two-way mapping between them and {@link Power}s, plus the creative tab. Vanilla mob heads are
 * reused; the other heads are custom items.
 */
public final class HeadItems {

    public static final int MAX_HELD = 3;

    public static final class_1792 ENDERMAN = register("enderman_head", class_1814.field_8907);
    public static final class_1792 BLAZE = register("blaze_head", class_1814.field_8907);
    public static final class_1792 SPIDER = register("spider_head", class_1814.field_8907);
    public static final class_1792 GHAST = register("ghast_head", class_1814.field_8903);
    public static final class_1792 SLIME = register("slime_head", class_1814.field_8907);
    public static final class_1792 IRON_GOLEM = register("iron_golem_head", class_1814.field_8903);
    public static final class_1792 WARDEN = register("warden_head", class_1814.field_8904);
    public static final class_1792 EVOKER = register("evoker_head", class_1814.field_8903);
    public static final class_1792 WITCH = register("witch_head", class_1814.field_8907);
    public static final class_1792 GUARDIAN = register("guardian_head", class_1814.field_8907);

    /**
     * Keyed by item instance, so every stack of a linked item resolves to the same power. Both
     * maps stay empty until init() runs; before that, powerOf and itemFor return null.
     */
    private static final Map<class_1792, Power> POWER_BY_ITEM = new IdentityHashMap<>();
    private static final Map<Power, class_1792> ITEM_BY_POWER = new EnumMap<>(Power.class);

    /** The mod's creative tab, listing the head item of every power. */
    public static final class_1761 TAB = class_2378.method_39197(class_7923.field_44687, class_5321.method_29179(class_7924.field_44688, HeadPowers.id("main")),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.headpowers"))
                    .method_47320(() -> new class_1799(HeadItems.WARDEN))
                    .method_47317((parameters, output) -> {
                        // Lists the heads in Power declaration order and relies on init() having
                        // linked every power.
                        for (Power power : Power.values()) {
                            output.method_45421(itemFor(power));
                        }
                    })
                    .method_47324());

    private HeadItems() {
    }

    /**
     * The same key is passed to the item settings and to the registry, under the mod's namespace
     * and with the given rarity.
     */
    private static class_1792 register(String name, class_1814 rarity) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, HeadPowers.id(name));
        return class_2378.method_39197(class_7923.field_41178, key,
                new class_1792(new class_1792.class_1793().method_63686(key).method_63682(class_1304.field_6169).method_7894(rarity)));
    }

    /** Called once on boot (after the item registration static init) to build the power mapping. */
    static void init() {
        // Vanilla heads are linked first and the mod's own items after them. Each item must appear
        // only once. Linking an item twice would overwrite its power in POWER_BY_ITEM, while both
        // powers would keep it in ITEM_BY_POWER.
        link(Power.CREEPER, class_1802.field_8681);
        link(Power.ZOMBIE, class_1802.field_8470);
        link(Power.SKELETON, class_1802.field_8398);
        link(Power.WITHER_SKELETON, class_1802.field_8791);
        link(Power.PIGLIN, class_1802.field_41304);
        link(Power.DRAGON, class_1802.field_8712);
        link(Power.ENDERMAN, HeadItems.ENDERMAN);
        link(Power.BLAZE, HeadItems.BLAZE);
        link(Power.SPIDER, HeadItems.SPIDER);
        link(Power.GHAST, HeadItems.GHAST);
        link(Power.SLIME, HeadItems.SLIME);
        link(Power.IRON_GOLEM, HeadItems.IRON_GOLEM);
        link(Power.WARDEN, HeadItems.WARDEN);
        link(Power.EVOKER, HeadItems.EVOKER);
        link(Power.WITCH, HeadItems.WITCH);
        link(Power.GUARDIAN, HeadItems.GUARDIAN);
    }

    private static void link(Power power, class_1792 item) {
        POWER_BY_ITEM.put(item, power);
        ITEM_BY_POWER.put(power, item);
    }

    /** The power granted by this stack, or null if it is not a head item. */
    public static Power powerOf(class_1799 stack) {
        // Empty stacks are checked first so they never resolve to a power.
        return stack.method_7960() ? null : POWER_BY_ITEM.get(stack.method_7909());
    }

    /** The head item representing the given power. */
    public static class_1792 itemFor(Power power) {
        return ITEM_BY_POWER.get(power);
    }

    /** Total number of head items held by the player in their inventory (all slots, incl. main hand). */
    public static int countHeld(class_1657 player) {
        class_1661 inventory = player.method_31548();
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (powerOf(stack) != null) {
                // Adds the whole stack size, so one slot holding 3 heads counts as 3.
                total += stack.method_7947();
            }
        }
        return total;
    }
}

/*
 * Gives mobs a chance to drop a head item. init fills a map from each entity type's loot-table key
 * to a Drop. A loot-table modify listener then appends a one-entry pool for that head to each
 * matching builtin table, with chance and bonus scaled by HeadConfig's drop chance multiplier. A
 * separate death listener spawns the dragon head, checking the multiplier at each death rather
 * than when tables are built.
 */
package de.fentanix.headpowers;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1510;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_221;
import net.minecraft.class_225;
import net.minecraft.class_3218;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Adds a chance for mobs to drop their matching head item, scaled by the configured drop chance multiplier. Drops are
 * off when the multiplier is 0 or below.
 */
final class HeadDrops {

    /**
     * Holds the base chance for one roll and the extra chance added per bonus level, both before
     * the multiplier is applied.
     */
    private record Drop(class_1792 item, float chance, float lootingBonus) {
    }

    private HeadDrops() {
    }

    static void init() {
        // Local to init and captured by the listener below; nothing writes to it after
        // registration.
        Map<class_5321<class_52>, Drop> drops = new HashMap<>();
        add(drops, class_1299.field_6051, class_1802.field_8470, 0.04f, 0.02f);
        add(drops, class_1299.field_6137, class_1802.field_8398, 0.04f, 0.02f);
        add(drops, class_1299.field_6046, class_1802.field_8681, 0.04f, 0.02f);
        add(drops, class_1299.field_22281, class_1802.field_41304, 0.04f, 0.02f);
        add(drops, class_1299.field_6076, class_1802.field_8791, 0.03f, 0.01f);
        add(drops, class_1299.field_6091, HeadItems.ENDERMAN, 0.05f, 0.02f);
        add(drops, class_1299.field_6099, HeadItems.BLAZE, 0.05f, 0.02f);
        add(drops, class_1299.field_6079, HeadItems.SPIDER, 0.05f, 0.02f);
        add(drops, class_1299.field_6107, HeadItems.GHAST, 0.10f, 0.03f);
        add(drops, class_1299.field_6069, HeadItems.SLIME, 0.03f, 0.01f);
        add(drops, class_1299.field_6147, HeadItems.IRON_GOLEM, 0.10f, 0.03f);
        add(drops, class_1299.field_38095, HeadItems.WARDEN, 0.50f, 0.10f);
        add(drops, class_1299.field_6090, HeadItems.EVOKER, 0.25f, 0.05f);
        add(drops, class_1299.field_6145, HeadItems.WITCH, 0.08f, 0.02f);
        add(drops, class_1299.field_6118, HeadItems.GUARDIAN, 0.05f, 0.02f);
        // A second entity type shares the guardian head with base chance 1.00 and no bonus, so a
        // multiplier of 0.5 gives 0.5 and any multiplier of 1 or more gives a certain drop.
        add(drops, class_1299.field_6086, HeadItems.GUARDIAN, 1.00f, 0.00f);

        LootTableEvents.MODIFY.register((key, table, source, registries) -> {
            Drop drop = drops.get(key);
            // Tables with no registered Drop, or whose source is not builtin, are left unchanged.
            if (drop == null || !source.isBuiltin()) {
                return;
            }
            // Read once per table modification, so the scaled numbers stay fixed in the pool until
            // the tables are built again.
            float multiplier = (float) HeadConfig.get().dropChanceMultiplier;
            if (multiplier <= 0) {
                return;
            }
            // Example: warden 0.50 × multiplier 3 = 1.5, capped to 1, while the bonus 0.10 × 3 =
            // 0.30 stays uncapped.
            table.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1))
                    .method_351(class_77.method_411(drop.item()))
                    .method_356(class_221.method_939())
                    .method_356(class_225.method_953(registries, Math.min(1f, drop.chance() * multiplier), drop.lootingBonus() * multiplier)));
        });

        // The ender dragon always drops its head while drops are enabled.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_1510 dragon && dragon.method_73183() instanceof class_3218 level
                    && HeadConfig.get().dropChanceMultiplier > 0) {
                class_1542 head = new class_1542(level, dragon.method_23317(), dragon.method_23318(), dragon.method_23321(),
                        new class_1799(class_1802.field_8712));
                head.method_35190();
                head.method_5834(true);
                level.method_8649(head);
            }
        });
    }

    private static void add(Map<class_5321<class_52>, Drop> drops, class_1299<?> type, class_1792 item, float chance, float bonus) {
        // Types with no loot-table key are skipped silently; a repeated key replaces the earlier
        // Drop.
        type.method_16351().ifPresent(key -> drops.put(key, new Drop(item, chance, bonus)));
    }
}

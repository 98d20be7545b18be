/*
 * Checks behaviour that the mod adds inside game methods: a cap on carried heads, climbing beside
 * a wall with HeadItems.SPIDER worn, mobs dropping the wearer as target, and the piglin check
 * method_63665. Each test builds a Host, sets up a scene and calls the game's own getters, such as
 * method_6101 or method_5968. The results change only because the mod's code runs within those
 * calls. Several tests also show that settings are read live.
 */
package de.fentanix.headpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4838;

import org.junit.jupiter.api.Test;

/** The mixins as the real Mixin applied them to the host's classes. */
class MixinJobsTest {

    @Test
    void aPlayerHoldingThreeHeadsLeavesTheFourthOnTheGround() throws IOException {
        try (Host host = new Host()) {
            // Three heads in slot 0 reach the cap of 3 given in the message, so another head
            // cannot be picked up.
            host.player.method_31548().method_5447(0, new class_1799(HeadItems.BLAZE, 3));
            // Both items lie at the player's feet. The field_8107 stack is a control that shows
            // ordinary pickup still works.
            class_1542 head = new class_1542(host.world, 0.5, 1, 0.5, new class_1799(class_1802.field_8681));
            class_1542 arrow = new class_1542(host.world, 0.5, 1, 0.5, new class_1799(class_1802.field_8107));
            host.world.method_8649(head);
            host.world.method_8649(arrow);
            host.tick(1);
            // Only the head entity is left in the world after the tick.
            assertTrue(head.method_5805());
            assertFalse(arrow.method_5805());
            assertEquals("You can't carry more than 3 heads", host.actionBar());
            // The message is cleared to test repetition. It is absent 39 ticks after the first one
            // and back by tick 41, so the warning is resent about every 40 ticks, not on every
            // tick.
            host.player.actionBar = null;
            host.tick(38);
            assertNull(host.actionBar());
            host.tick(2);
            assertEquals("You can't carry more than 3 heads", host.actionBar());
        }
    }

    @Test
    void aSpiderHeadWearerClimbsWalls() throws IOException {
        try (Host host = new Host()) {
            // A two-block column at x 1, z 0 stands just past the player.
            host.fill(1, 1, 0, 1, 2, 0);
            // At x 0.68 the player is close enough to the column for climbing to count.
            host.player.setPos(0.68, 1, 0.5);
            assertFalse(host.player.method_6101());
            host.wear(HeadItems.SPIDER);
            assertTrue(host.player.method_6101());
            // Climbing is refused while field_7479 is set and also while the player is a
            // spectator. Each flag is reset before the next check.
            host.player.method_31549().field_7479 = true;
            assertFalse(host.player.method_6101());
            host.player.method_31549().field_7479 = false;
            host.player.spectator = true;
            assertFalse(host.player.method_6101());
            host.player.spectator = false;
            // Back at the block centre the player is too far from the column, so the head alone
            // does not make method_6101 true.
            host.player.setPos(0.5, 1, 0.5);
            assertFalse(host.player.method_6101());
        }
    }

    @Test
    void mobsOfTheWornKindIgnoreTheWearerUntilHit() throws IOException {
        try (Host host = new Host()) {
            // Five blocks ahead is close enough for the zombie to target the player after one
            // tick.
            class_1308 zombie = host.spawn(class_1299.field_6051, 0.5, 5.5);
            host.tick(1);
            assertEquals(host.player, zombie.method_5968());
            // One tick after field_8470 is put on, the zombie has no target.
            host.wear(class_1802.field_8470);
            host.tick(1);
            assertNull(zombie.method_5968());
            // Damage from a source built from the player brings the target back, so the disguise
            // ends once the wearer hits.
            zombie.method_64397(host.world, host.world.method_48963().method_48802(host.player), 1);
            host.tick(1);
            assertEquals(host.player, zombie.method_5968());
        }
        // The second Host reads disguise=false, and the same setup keeps the player as the target.
        Host.settings("disguise=false\n");
        try (Host host = new Host()) {
            class_1308 zombie = host.spawn(class_1299.field_6051, 0.5, 5.5);
            host.wear(class_1802.field_8470);
            host.tick(1);
            assertEquals(host.player, zombie.method_5968());
        }
    }

    @Test
    void piglinsTakeAPiglinHeadForGold() throws IOException {
        try (Host host = new Host()) {
            class_1308 piglin = host.spawn(class_1299.field_22281, 0.5, 5.5);
            host.wear(class_1802.field_41304);
            host.tick(1);
            assertTrue(class_4838.method_63665(host.player));
            assertNull(piglin.method_5968());
            // The config is reloaded without a new Host, and one tick later both results flip, so
            // the disguise check reads the setting each time.
            Host.settings("disguise=false\n");
            host.tick(1);
            assertFalse(class_4838.method_63665(host.player));
            assertEquals(host.player, piglin.method_5968());
        }
    }
}

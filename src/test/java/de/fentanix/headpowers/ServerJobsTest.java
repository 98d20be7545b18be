/*
 * Exercises the server side of the mod end to end. It covers the settings file, registered items
 * and the creative tab, head drops and loot-table changes, and the power key path with cooldowns
 * and failure messages. It also checks each power's effect in a fixed scene, passives, immunities,
 * flight, cooldown sync to the client, zombie allies and cleanup. Tests that change settings write
 * them before opening a Host and leave the deletion to Host.close. Scenes add to Host's floor: a
 * wall across z 12 where needed, and a zombie five blocks ahead.
 */
package de.fentanix.headpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fentanix.headpowers.client.HeadPowersClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10691;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_5362;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1669;
import net.minecraft.class_1670;
import net.minecraft.class_1674;
import net.minecraft.class_1677;
import net.minecraft.class_1687;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1847;
import net.minecraft.class_225;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_52;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ServerJobsTest {

    @Test
    void settingsFileGetsDefaultsClampedValuesAndKeepsDefaultsForBadNumbers() throws IOException {
        // With no file present, load is expected to create one holding every default, as the
        // read-back shows.
        Host.settings(null);
        String written = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("headpowers.properties"));
        assertTrue(written.contains("dropChanceMultiplier=1.0") && written.contains("zombieAllies=3"), written);
        // 500 is cut to the maximum of 100 and −1 is raised to 0. The non-number "many" leaves
        // zombieAllies at its default of 3.
        Host.settings("dropChanceMultiplier=500\ncooldownMultiplier=-1\nzombieAllies=many\ndisguise=false\n");
        HeadConfig config = HeadConfig.get();
        assertEquals(100.0, config.dropChanceMultiplier);
        assertEquals(0.0, config.cooldownMultiplier);
        assertEquals(3, config.zombieAllies);
        assertFalse(config.disguise);
        // The clamped values, not the raw ones, are written back to the file.
        written = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("headpowers.properties"));
        assertTrue(written.contains("dropChanceMultiplier=100.0") && written.contains("cooldownMultiplier=0.0"), written);
        // No Host closes here, so the file is removed by hand for the next test.
        Host.settings(null);
    }

    @Test
    void tenHeadItemsAndTheCreativeTabInPowerOrder() throws IOException {
        try (Host host = new Host()) {
            // Power ordinals 6 to 15 (ten powers) must map to items registered under the mod's id
            // as key + "_head".
            for (Power power : Arrays.copyOfRange(Power.values(), 6, 16)) {
                assertEquals(HeadItems.itemFor(power), class_7923.field_41178.get(HeadPowers.id(power.key + "_head")));
            }
            class_1761 tab = class_7923.field_44687.get(HeadPowers.id("main"));
            assertEquals("Head Powers", tab.getDisplayName().getString());
            // The tab holds one entry per power, in Power declaration order, mapped back through
            // powerOf.
            assertEquals(List.of(Power.values()), tab.getEntries().stream().map(HeadItems::powerOf).toList());
        }
    }

    @Test
    void mobsDropTheirHeadOnlyWhenAPlayerKillsThemAndTheDragonAlways() throws IOException {
        try (Host host = new Host()) {
            // Looting 50 lifts the zombie's 4% to certain: 0.04 + 50 x 0.02.
            host.player.looting = 50;
            // This zombie is killed by the player, so it drops a head through the looting bonus.
            class_1308 byPlayer = host.spawn(class_1299.field_6051, 3.5, 3.5);
            byPlayer.method_64397(host.world, host.world.method_48963().method_48802(host.player), 100);
            // Fall damage has no player behind it, so this zombie drops nothing, even with looting
            // 50 on the player.
            class_1308 byFall = host.spawn(class_1299.field_6051, -3.5, 3.5);
            byFall.method_64397(host.world, host.world.method_48963().fall(), 100);
            // The dragon dies from a fall and still drops its head.
            class_1308 dragon = host.spawn(class_1299.field_6116, 2.5, 6.5);
            dragon.method_64397(host.world, host.world.method_48963().fall(), 1000);
            List<class_1542> drops = host.all(class_1542.class);
            // Exactly two item entities are expected, each lying where its mob stood on the floor
            // at y 1.
            assertEquals(List.of("1 minecraft:zombie_head (3.50, 1.00, 3.50)", "1 minecraft:dragon_head (2.50, 1.00, 6.50)"),
                    drops.stream().map(drop -> drop.method_6983() + " " + drop.method_73189()).toList());
        }
    }

    @Test
    void dropChanceIsScaledCappedAtOneAndOffAtZeroOnBuiltinTablesOnly() throws IOException {
        // At multiplier 2 the warden's chance is capped at 1 and its looting bonus reads 0.2. The
        // zombie's 0.04 doubles to 0.08.
        Host.settings("dropChanceMultiplier=2\n");
        try (Host host = new Host()) {
            class_225 warden = chance(host, class_1299.field_38095);
            assertEquals(1f, warden.chance());
            assertEquals(0.2f, warden.lootingBonus(), 1e-6);
            assertEquals(0.08f, chance(host, class_1299.field_6051).chance(), 1e-6);
            // A table from a data pack, passed to every MODIFY listener with the DATA_PACK source,
            // gets no pool, so only built-in tables change.
            class_52.class_53 fromDataPack = new class_52.class_53();
            LootTableEvents.MODIFY.listeners().forEach(listener -> listener.modifyLootTable(
                    class_1299.field_6051.method_16351().orElseThrow(), fromDataPack, LootTableSource.DATA_PACK, null));
            assertTrue(fromDataPack.build().pools.isEmpty());
        }
        // At 0 the zombie table has no pool at all, and even a dragon killed by the player drops
        // nothing.
        Host.settings("dropChanceMultiplier=0\n");
        try (Host host = new Host()) {
            assertTrue(host.server.method_58576().method_58295(class_1299.field_6051.method_16351().orElseThrow()).pools.isEmpty());
            class_1308 dragon = host.spawn(class_1299.field_6116, 2.5, 2.5);
            dragon.method_64397(host.world, host.world.method_48963().method_48802(host.player), 1000);
            assertTrue(host.all(class_1542.class).isEmpty());
        }
    }

    private static class_225 chance(Host host, class_1299<?> type) {
        // Reads the second condition of the first pool, which these tests expect to be a class_225
        // carrying chance and lootingBonus. The cast fails if that layout changes.
        return (class_225) host.server.method_58576().method_58295(type.method_16351().orElseThrow()).pools.get(0).conditions.get(1);
    }

    @Test
    void usingAPowerNeedsAHeadAndStartsItsScaledCooldown() throws IOException {
        // A multiplier of 0.5 halves every cooldown.
        Host.settings("cooldownMultiplier=0.5\n");
        try (Host host = new Host()) {
            // With no head worn, the press only sends a message.
            host.press();
            assertEquals("You are not wearing a head with a power", host.actionBar());
            host.wear(HeadItems.SLIME);
            host.press();
            // An upward speed of 1.45 shows that the slime power fired.
            assertEquals(1.45, host.player.method_18798().field_1351);
            // 6 s x 20 x 0.5 = 60 ticks, shown by the client as whole seconds.
            assertTrue(host.hud().contains("text \"3s\" at 358,255"), host.hud().toString());
            // The speed is zeroed so that a refused press shows up as zero.
            host.player.method_18800(0, 0, 0);
            // Trace: 60 ticks start at the first press. These 19 ticks plus the one inside the
            // next press make 20, leaving 40 ticks, or 2.0 s.
            host.tick(19);
            host.press();
            assertEquals("Recharging: 2.0s left", host.actionBar());
            // The refused press added no speed, so nothing was used.
            assertEquals(0, host.player.method_18798().field_1351);
        }
    }

    @Test
    void failedPowersTellWhyAndCostNothing() throws IOException {
        // zombieAllies=0 makes the zombie power summon nothing and show no message.
        Host.settings("zombieAllies=0\n");
        try (Host host = new Host()) {
            // At pitch −90 the player looks straight up, so targeted powers find nothing.
            host.player.pitch = -90;
            for (Power power : List.of(Power.ENDERMAN, Power.SPIDER, Power.GUARDIAN, Power.PIGLIN, Power.ZOMBIE)) {
                host.player.actionBar = null;
                host.wear(HeadItems.itemFor(power));
                // There are two presses because a cooldown started by the first would replace the
                // reason with a recharge message. A repeated reason, or null for ZOMBIE, proves
                // the failure cost no cooldown.
                host.press();
                host.press();
                assertEquals(power == Power.PIGLIN ? "You need a gold ingot to barter" : power == Power.ZOMBIE ? null
                        : "No target in sight", host.actionBar(), power.key);
            }
            // No class_1642 entity was summoned while allies are set to 0.
            assertTrue(host.all(class_1642.class).isEmpty());
        }
    }

    @Test
    void eachPowerDoesItsJob() throws IOException {
        // Each power gets a fresh Host, so one power's effects cannot leak into the next.
        for (Power power : Power.values()) {
            try (Host host = new Host()) {
                // Scene: a wall across z 12 from y 1 to 4, the zombie five blocks ahead, a pet
                // owned by the player, one field_8695 in slot 0, and a sideways speed of 0.2.
                host.fill(-10, 1, 12, 10, 4, 12);
                class_1308 zombie = host.spawn(class_1299.field_6051, 0.5, 5.5);
                class_1321 pet = host.spawn(class_1299.field_6055, 3.5, 1.5);
                pet.owner = host.player.method_5667();
                host.player.method_31548().method_5447(0, new class_1799(class_1802.field_8695));
                host.player.method_18800(0.2, 0, 0);
                host.wear(HeadItems.itemFor(power));
                host.press();
                switch (power) {
                    case CREEPER -> {
                        // The zombie is hurt while the player keeps all 20 health, and the floor
                        // block under the player is gone.
                        assertTrue(zombie.health < 20);
                        assertEquals(20, host.player.health);
                        assertTrue(host.world.method_8320(new class_2338(0, 0, 0)).method_26215());
                    }
                    case ZOMBIE -> {
                        List<class_1642> allies = host.all(class_1642.class).stream()
                                .filter(ally -> ally.method_5752().contains(Abilities.ALLY_TAG)).toList();
                        // There are three allies by default, each within 2 blocks on x and z,
                        // named after the player, wearing field_8743, and with no goals of their
                        // own.
                        assertEquals(3, allies.size());
                        for (class_1642 ally : allies) {
                            assertTrue(Math.abs(ally.method_23317() - 0.5) <= 2 && Math.abs(ally.method_23321() - 0.5) <= 2);
                            assertEquals("Steve's Zombie", ally.method_5476().getString());
                            assertTrue(ally.method_6118(class_1304.field_6169).method_31574(class_1802.field_8743));
                            assertTrue(ally.field_6185.goals.isEmpty());
                        }
                    }
                    case SKELETON -> {
                        List<class_1667> arrows = host.all(class_1667.class);
                        // Seven arrows fan out 5 degrees apart from −15 to 15, each at speed 3 and
                        // with pickup mode field_7594.
                        assertEquals(List.of(-15f, -10f, -5f, 0f, 5f, 10f, 15f), arrows.stream().map(arrow -> arrow.yaw).sorted().toList());
                        arrows.forEach(arrow -> assertEquals(3.0, arrow.method_18798().method_1033(), 1e-6));
                        arrows.forEach(arrow -> assertEquals(class_1665.class_1666.field_7594, arrow.field_7572));
                    }
                    // yaws turns each shot's velocity into a heading, giving three shots at −8, 0
                    // and 8 degrees.
                    case WITHER_SKELETON -> assertEquals(List.of(-8L, 0L, 8L), yaws(host.all(class_1687.class)));
                    case PIGLIN -> {
                        // Bartering replaces the field_8695 in slot 0 with one of two stacks.
                        class_1799 loot = host.player.method_31548().method_5438(0);
                        assertTrue(loot.method_31574(class_1802.field_8634) || loot.method_31574(class_1802.field_8107), loot.toString());
                    }
                    case DRAGON -> assertEquals(List.of(0L), yaws(host.all(class_1670.class)));
                    // The player moves straight ahead from z 0.5 to 11.3, short of the wall at z
                    // 12.
                    case ENDERMAN -> assertEquals(11.3, host.player.method_23321(), 1e-6);
                    case BLAZE -> assertEquals(List.of(-6L, 0L, 6L), yaws(host.all(class_1677.class)));
                    case SPIDER -> {
                        // 18 webs are placed in front of the player, and all of them are gone 180
                        // ticks (9 s) later.
                        assertEquals(18, webs(host));
                        host.tick(180);
                        assertEquals(0, webs(host));
                    }
                    case GHAST -> {
                        // Power 2 is the default. Within 20 ticks the fireball reaches the wall
                        // and clears the block at 0, 2, 12.
                        assertEquals(2, host.all(class_1674.class).get(0).explosionPower);
                        host.tick(20);
                        assertTrue(host.world.method_8320(new class_2338(0, 2, 12)).method_26215());
                    }
                    // The sideways 0.2 becomes 0.3 and the vertical speed becomes 1.45.
                    case SLIME -> assertEquals(new class_243(0.3, 1.45, 0).toString(), host.player.method_18798().toString());
                    case IRON_GOLEM -> {
                        // The zombie falls from 20 to 12 and is thrown up at least 1.1, while the
                        // owned pet keeps all 20 health.
                        assertEquals(12, zombie.health);
                        assertTrue(zombie.method_18798().field_1351 >= 1.1);
                        assertEquals(20, pet.health);
                    }
                    case WARDEN -> {
                        // The zombie takes 12 damage and is pushed 1.8 along z.
                        assertEquals(8, zombie.health);
                        assertEquals(1.8, zombie.method_18798().field_1350, 1e-6);
                    }
                    case EVOKER -> {
                        List<class_1669> fangs = host.all(class_1669.class);
                        // There are 16 fangs, all at y 1, with the last one at z 20.5, twenty
                        // blocks past the player.
                        assertEquals(16, fangs.size());
                        fangs.forEach(fang -> assertEquals(1, fang.method_23318()));
                        assertEquals(20.5, fangs.get(15).method_23321(), 1e-6);
                    }
                    case WITCH -> {
                        List<class_10691> potions = host.all(class_10691.class);
                        // Three thrown potions, each of one of the four allowed kinds.
                        assertEquals(3, potions.size());
                        potions.forEach(potion -> assertTrue(Set.of(class_1847.field_8982, class_1847.field_8996, class_1847.field_8975,
                                class_1847.field_9004).contains(potion.stack.potion)));
                    }
                    // The zombie is left with 11, which is 9 damage.
                    case GUARDIAN -> assertEquals(11, zombie.health);
                }
            }
        }
    }

    @Test
    void theGhastFireballBreaksNoBlocksWhenExplosionsMayNot() throws IOException {
        // With block breaking off, the fireball's power drops to 1, it disappears on impact, and
        // the wall block stays.
        Host.settings("explosionsBreakBlocks=false\n");
        try (Host host = new Host()) {
            host.fill(-10, 1, 12, 10, 4, 12);
            host.wear(HeadItems.GHAST);
            host.press();
            assertEquals(1, host.all(class_1674.class).get(0).explosionPower);
            host.tick(20);
            assertTrue(host.all(class_1674.class).isEmpty());
            assertFalse(host.world.method_8320(new class_2338(0, 2, 12)).method_26215());
        }
    }

    private static List<Long> yaws(List<? extends class_1297> shots) {
        // The heading in degrees is atan2(−x, z) of the velocity. For example, (−1, 0, 1) gives
        // atan2(1, 1) = 45. Values are rounded and sorted, so entity order does not matter.
        return shots.stream().map(shot -> Math.round(Math.toDegrees(Math.atan2(-shot.method_18798().field_1352,
                shot.method_18798().field_1350)))).sorted().toList();
    }

    private static int webs(Host host) {
        int webs = 0;
        // Counts field_10343 blocks in the box x −3..3, y 0..4, z 2..9 in front of the player.
        for (class_2338 pos : class_2338.method_10097(new class_2338(-3, 0, 2), new class_2338(3, 4, 9))) {
            webs += host.world.method_8320(pos).method_27852(class_2246.field_10343) ? 1 : 0;
        }
        return webs;
    }

    @Test
    void passivesAreRefreshedEverySecond() throws IOException {
        try (Host host = new Host()) {
            class_1308 zombie = host.spawn(class_1299.field_6051, 0.5, 15.5);
            class_1321 pet = host.spawn(class_1299.field_6055, 3.5, 1.5);
            // Map.of iterates in no fixed order, so each check must hold whichever head came
            // before. Twenty ticks cover one refresh.
            Map.of(Power.ZOMBIE, class_1294.field_5910, Power.SKELETON, class_1294.field_5904, Power.BLAZE, class_1294.field_5918,
                    Power.GHAST, class_1294.field_5906, Power.SLIME, class_1294.field_5913, Power.IRON_GOLEM, class_1294.field_5907,
                    Power.GUARDIAN, class_1294.field_5923, Power.SPIDER, class_1294.field_5925, Power.WARDEN, class_1294.field_5912)
                    .forEach((power, effect) -> {
                        host.wear(HeadItems.itemFor(power));
                        host.tick(20);
                        // The warden's effect lands on the nearby zombie, not on the wearer.
                        class_1309 bearer = power == Power.WARDEN ? zombie : host.player;
                        // Only the slime's effect has amplifier 1; every other effect has 0.
                        assertEquals(power == Power.SLIME ? 1 : 0, bearer.getEffect(effect).amplifier(), power.key);
                    });
            // The pet owned by the player is spared the warden's effect.
            assertFalse(pet.method_6059(class_1294.field_5912));
            // While the player sneaks, the ghast passive is not applied.
            host.player.sneaking = true;
            host.wear(HeadItems.GHAST);
            host.tick(20);
            assertFalse(host.player.method_6059(class_1294.field_5906));
        }
    }

    @Test
    void immunitiesRemoveEffectsAndCancelDamage() throws IOException {
        try (Host host = new Host()) {
            // Each of these heads removes its matching effect within one tick of it being applied.
            Map.of(Power.WITHER_SKELETON, class_1294.field_5920, Power.WITCH, class_1294.field_5899, Power.WARDEN, class_1294.field_38092)
                    .forEach((power, effect) -> {
                        host.wear(HeadItems.itemFor(power));
                        host.player.method_6092(new class_1293(effect, 100, 0, false, false));
                        host.tick(1);
                        assertFalse(host.player.method_6059(effect));
                    });
            host.wear(HeadItems.SLIME);
            // Wearing the slime head, the 5 fall damage is cancelled.
            host.player.method_64397(host.world, host.world.method_48963().fall(), 5);
            // Wearing field_8681, a power 3 explosion two blocks away does no harm.
            host.wear(class_1802.field_8681);
            host.world.method_55117(null, host.world.method_48963().method_48819(null, null), new class_5362(),
                    0.5, 1, 2.5, 3, false, class_1937.class_7867.field_40888);
            // Still 20 health after both hits, so both were cancelled.
            assertEquals(20, host.player.health);
            // Bare-headed, the same fall costs the full 5.
            host.wear(null);
            host.player.method_64397(host.world, host.world.method_48963().fall(), 5);
            assertEquals(15, host.player.health);
        }
    }

    @Test
    void theDragonHeadGrantsFlightAndTakingItOffRevokesIt() throws IOException {
        try (Host host = new Host()) {
            // field_8712 grants field_7478 within one tick.
            host.wear(class_1802.field_8712);
            host.tick(1);
            assertTrue(host.player.method_31549().field_7478);
            host.player.method_31549().field_7479 = true;
            // Flying at y 5 when the head comes off clears both flags and gives field_5906.
            host.player.setPos(0.5, 5, 0.5);
            host.wear(null);
            host.tick(1);
            assertFalse(host.player.method_31549().field_7478 || host.player.method_31549().field_7479);
            assertTrue(host.player.method_6059(class_1294.field_5906));
            // Creative flight is the game's own and stays.
            host.player.creative = true;
            host.player.method_31549().field_7478 = true;
            host.wear(class_1802.field_8712);
            host.tick(1);
            host.wear(null);
            host.tick(1);
            assertTrue(host.player.method_31549().field_7478);
        }
    }

    @Test
    void changingTheWornHeadSyncsTheCooldownToTheClient() throws Exception {
        try (Host host = new Host()) {
            host.wear(HeadItems.SLIME);
            // The slime press starts 120 ticks, 6 s × 20 at the default multiplier.
            host.press();
            // The blaze shows [R], so cooldowns are kept per power.
            host.wear(HeadItems.BLAZE);
            host.tick(1);
            assertTrue(host.hud().contains("text \"[R]\" at 358,255"));
            host.wear(HeadItems.SLIME);
            host.tick(1);
            // Only a few of the 120 ticks have passed, so the remainder rounds up to 6s.
            assertTrue(host.hud().contains("text \"6s\" at 358,255"), host.hud().toString());
            host.wear(null);
            host.tick(1);
            // With no head worn, the client's private static shownPower is reset to −1. It is read
            // through reflection.
            Field shown = HeadPowersClient.class.getDeclaredField("shownPower");
            shown.setAccessible(true);
            assertEquals(-1, shown.get(null));
        }
    }

    @Test
    void zombieAlliesFightForTheirOwnerNeverEachOtherThenVanish() throws IOException {
        try (Host host = new Host()) {
            // skeleton stands 6 blocks away and far stands 25 blocks away.
            class_1308 skeleton = host.spawn(class_1299.field_6137, 6.5, 0.5);
            class_1308 far = host.spawn(class_1299.field_6091, 0.5, 25.5);
            host.wear(class_1802.field_8470);
            host.press();
            List<class_1642> allies = host.all(class_1642.class);
            host.tick(10);
            // Left alone, the allies go for the nearby skeleton.
            allies.forEach(ally -> assertEquals(skeleton, ally.method_5968()));
            // Once the owner hits far, every ally switches to it.
            far.method_64397(host.world, host.world.method_48963().method_48802(host.player), 1);
            host.tick(10);
            allies.forEach(ally -> assertEquals(far, ally.method_5968()));
            // Counting the press, 611 ticks (just over 30 s) after the summon, every ally has
            // gone.
            host.tick(590);
            allies.forEach(ally -> assertFalse(ally.method_5805()));
        }
    }

    @Test
    void cleanupOnDisconnectStopAndClearCooldowns() throws IOException {
        try (Host host = new Host()) {
            host.wear(class_1802.field_8470);
            host.press();
            // Disconnecting removes the player's allies at once, without a tick.
            host.server.disconnect(host.player);
            assertTrue(host.all(class_1642.class).isEmpty());
        }
        try (Host host = new Host()) {
            host.wear(HeadItems.SLIME);
            host.press();
            // After clearCooldowns the slime power fires again straight away.
            PowerHandler.clearCooldowns(host.player);
            host.player.method_18800(0, 0, 0);
            host.press();
            assertEquals(1.45, host.player.method_18798().field_1351);
            host.player.method_18800(0, 0, 0);
            // Stopping the server clears cooldowns as well, so the next press fires again.
            host.server.stop();
            host.press();
            assertEquals(1.45, host.player.method_18798().field_1351);
        }
    }
}

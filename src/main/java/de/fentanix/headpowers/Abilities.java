/*
 * Carries out each head power on the server for one player. use sends the power to one private
 * routine, which spawns projectiles, entities, blocks or particles in the given level and returns
 * whether the activation took effect. The routines share small helpers for aiming (look, muzzle),
 * sound, particle lines, distance to a ray, friend checks and finding ground. HeadConfig is read
 * at the moment of use, so new explosionsBreakBlocks and zombieAllies values apply from the next
 * activation. Summoned zombies and placed webs are passed to PowerHandler along with the counts
 * 600 and 160.
 */
package de.fentanix.headpowers;

import java.util.List;

import net.minecraft.class_10691;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1642;
import net.minecraft.class_1661;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1669;
import net.minecraft.class_1670;
import net.minecraft.class_1674;
import net.minecraft.class_1675;
import net.minecraft.class_1677;
import net.minecraft.class_1687;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_39;
import net.minecraft.class_3966;
import net.minecraft.class_52;
import net.minecraft.class_5362;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_8567;

/** The sixteen active powers. One switch per activation; cheap helpers below. */
final class Abilities {
    /** Entities carrying this tag are allies summoned by the zombie head. */
    static final String ALLY_TAG = "headpowers_ally";

    /**
     * The private constructor keeps the class from being instantiated outside itself; every member
     * is static.
     */
    private Abilities() {
    }

    /** Runs a power. Returns false when it could not be used. */
    static boolean use(Power power, class_3222 player, class_3218 level) {
        // A switch expression over an enum must be exhaustive, so a new Power constant without a
        // case here stops the class from compiling.
        return switch (power) {
            case CREEPER -> explode(player, level);
            case ZOMBIE -> summonZombies(player, level);
            case SKELETON -> arrowVolley(player, level);
            case WITHER_SKELETON -> witherSkulls(player, level);
            case PIGLIN -> barter(player, level);
            case DRAGON -> dragonBreath(player, level);
            case ENDERMAN -> teleport(player, level);
            case BLAZE -> fireballs(player, level);
            case SPIDER -> webShot(player, level);
            case GHAST -> ghastFireball(player, level);
            case SLIME -> bounce(player, level);
            case IRON_GOLEM -> groundSlam(player, level);
            case WARDEN -> sonicBoom(player, level);
            case EVOKER -> fangs(player, level);
            case WITCH -> potions(player, level);
            case GUARDIAN -> laser(player, level);
        };
    }

    private static boolean explode(class_3222 player, class_3218 level) {
        // Only the damage check is overridden; every other blast decision is left to the parent
        // behaviour.
        class_5362 spareWearer = new class_5362() {
            @Override
            public boolean method_55504(class_1927 explosion, class_1297 entity) { // your head does not hurt you
                return entity != player && super.method_55504(explosion, entity);
            }
        };
        // explosionsBreakBlocks picks one of two interaction modes; the rest of the explosion call
        // does not change with it.
        class_1937.class_7867 interaction = HeadConfig.get().explosionsBreakBlocks
                ? class_1937.class_7867.field_40890 : class_1937.class_7867.field_40888;
        // Blast of power 3.5 centred half a block above the player's feet, with the player as
        // source and the damage source built from the player twice.
        level.method_55117(player, level.method_48963().method_48819(player, player), spareWearer,
                player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 3.5f, false, interaction);
        // Always succeeds: the blast is created whatever it ends up hitting.
        return true;
    }

    /**
     * Tries zombieAllies spawns, which HeadConfig.load clamps to 0 to 10; with 0 the loop never
     * runs, no sound plays and the power fails.
     */
    private static boolean summonZombies(class_3222 player, class_3218 level) {
        int toSummon = HeadConfig.get().zombieAllies;
        class_5819 random = player.method_59922();
        int spawned = 0;
        for (int i = 0; i < toSummon; i++) {
            // nextInt(5) - 2 gives -2 to 2 on x and z, a 5 by 5 square at the player's height;
            // several zombies can share one spot.
            class_2338 spot = player.method_24515().method_10069(random.method_43048(5) - 2, 0, random.method_43048(5) - 2);
            class_1642 zombie = class_1299.field_6051.method_47821(level, spot, class_3730.field_16471);
            // A failed spawn is skipped without counting, so spawned can end up below toSummon.
            if (zombie == null) {
                continue;
            }
            // The predicate accepts every entry, so the whole selector in field_6185 is emptied
            // before the zombie is set up.
            zombie.field_6185.method_35113(goal -> true);
            zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
            zombie.method_5946(class_1304.field_6169, 0.0f);
            zombie.method_5952(false);
            // isFriendly checks this tag, so groundSlam leaves these zombies unhurt.
            zombie.method_5780(ALLY_TAG);
            zombie.method_5665(class_2561.method_43469("entity.headpowers.ally", player.method_5476()));
            level.method_65096(class_2398.field_11251, zombie.method_23317(), zombie.method_23318() + 1, zombie.method_23321(),
                    15, 0.3, 0.6, 0.3, 0.02);
            PowerHandler.addAlly(zombie, player, 600);
            spawned++;
        }
        // Success means at least one zombie appeared; the sound plays only then.
        if (spawned > 0) {
            sound(level, player, class_3417.field_14905, 0.8f, 1.3f);
        }
        return spawned > 0;
    }

    private static boolean arrowVolley(class_3222 player, class_3218 level) {
        // Seven arrows for i from -3 to 3, each turned 5 degrees of yaw, so the fan runs from -15
        // to +15 degrees around the look direction.
        for (int i = -3; i <= 3; i++) {
            class_1667 arrow = new class_1667(level, player, new class_1799(class_1802.field_8107), null);
            arrow.method_24919(player, player.method_36455(), player.method_36454() + i * 5.0f, 0.0f, 3.0f, 1.0f);
            arrow.field_7572 = class_1665.class_1666.field_7594;
            level.method_8649(arrow);
        }
        sound(level, player, class_3417.field_14633, 1.0f, 0.9f);
        return true;
    }

    private static boolean witherSkulls(class_3222 player, class_3218 level) {
        // Three skulls at -8, 0 and +8 degrees of yaw, each placed at the muzzle point along its
        // own direction.
        for (int i = -1; i <= 1; i++) {
            class_243 direction = look(player, i * 8.0f);
            class_1687 skull = new class_1687(level, player, direction);
            skull.method_33574(muzzle(player, direction));
            // nextFloat is uniform in [0, 1), so each skull is flagged with true about 15 percent
            // of the time, independently of the others.
            if (player.method_59922().method_43057() < 0.15f) {
                skull.method_7502(true);
            }
            level.method_8649(skull);
        }
        sound(level, player, class_3417.field_14588, 0.8f, 1.0f);
        return true;
    }

    private static boolean barter(class_3222 player, class_3218 level) {
        class_1661 inventory = player.method_31548();
        int gold = -1;
        // Scans from slot 0 upward and stops at the first match, so the lowest-index stack pays.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_31574(class_1802.field_8695)) {
                gold = slot;
                break;
            }
        }
        // With no matching stack the player gets the need_gold message and nothing is spent.
        if (gold < 0) {
            player.method_7353(class_2561.method_43471("message.headpowers.need_gold"), true);
            return false;
        }
        // One item is removed before the roll, so the cost is paid even if the loot table returns
        // nothing.
        inventory.method_5434(gold, 1);
        class_52 barterLoot = level.method_8503().method_58576().method_58295(class_39.field_22402);
        // The loot parameters carry the player and the context type; conditions in the table can
        // only read what is supplied here.
        class_8567 params = new class_8567.class_8568(level)
                .method_51874(class_181.field_1226, player)
                .method_51875(class_173.field_22403);
        // Every rolled stack is handed to the inventory's insert method; what happens when the
        // inventory is full is up to that method.
        for (class_1799 stack : barterLoot.method_51878(params)) {
            inventory.method_7398(stack);
        }
        sound(level, player, class_3417.field_22266, 1.0f, 1.0f);
        level.method_65096(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.8, player.method_23321(),
                8, 0.4, 0.3, 0.4, 0.0);
        return true;
    }

    private static boolean dragonBreath(class_3222 player, class_3218 level) {
        // One projectile along the unrotated look vector, spawned at the muzzle point.
        class_243 direction = player.method_5720();
        class_1670 fireball = new class_1670(level, player, direction);
        fireball.method_33574(muzzle(player, direction));
        level.method_8649(fireball);
        sound(level, player, class_3417.field_14934, 1.0f, 1.0f);
        return true;
    }

    private static boolean teleport(class_3222 player, class_3218 level) {
        // Block ray of 48 blocks; a result of type field_1333 counts as a miss and fails with
        // no_target.
        class_239 hit = player.method_5745(48.0, 0.0f, false);
        if (hit.method_17783() == class_239.class_240.field_1333) {
            player.method_7353(class_2561.method_43471("message.headpowers.no_target"), true);
            return false;
        }
        class_243 from = player.method_73189();
        // The hit point is pulled back 0.7 along the view so the player lands in front of the
        // surface: hitting a wall at x = 10 while looking along +x gives x = 9.3.
        class_243 to = hit.method_17784().method_1020(player.method_5720().method_1021(0.7));
        // If the move to that spot is refused, the power fails before any sound or particles.
        if (!player.method_6082(to.field_1352, to.field_1351, to.field_1350, true)) {
            player.method_7353(class_2561.method_43471("message.headpowers.no_target"), true);
            return false;
        }
        player.method_38785();
        // The sound plays twice, at the departure point and, through sound, at the new position,
        // since the player has already moved; particles stay at the old position.
        level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14879,
                class_3419.field_15248, 1.0f, 1.0f);
        sound(level, player, class_3417.field_14879, 1.0f, 1.0f);
        level.method_65096(class_2398.field_11214, from.field_1352, from.field_1351 + 1, from.field_1350, 40, 0.4, 0.8, 0.4, 0.2);
        return true;
    }

    private static boolean fireballs(class_3222 player, class_3218 level) {
        // Three fireballs at -6, 0 and +6 degrees of yaw from the look direction.
        for (int i = -1; i <= 1; i++) {
            class_243 direction = look(player, i * 6.0f);
            class_1677 fireball = new class_1677(level, player, direction);
            fireball.method_33574(muzzle(player, direction));
            level.method_8649(fireball);
        }
        sound(level, player, class_3417.field_14970, 1.0f, 1.0f);
        return true;
    }

    private static boolean webShot(class_3222 player, class_3218 level) {
        class_243 from = player.method_33571();
        class_243 to = from.method_1019(player.method_5720().method_1021(24.0));
        // Finds a living, hittable entity other than the player along a 24 block ray; the box
        // swept along the ray and grown by 1 bounds the search, and 24 * 24 is the squared reach.
        class_3966 entityHit = class_1675.method_18075(player, from, to,
                player.method_5829().method_18804(to.method_1020(from)).method_1014(1.0),
                candidate -> candidate instanceof class_1309 && candidate.method_5863() && candidate != player, 24.0 * 24.0);
        class_2338 center;
        // An entity hit centres the webs on that entity's block; otherwise the block ray decides,
        // and a miss fails.
        if (entityHit != null) {
            center = entityHit.method_17782().method_24515();
        } else {
            class_239 blockHit = player.method_5745(24.0, 0.0f, false);
            if (blockHit.method_17783() == class_239.class_240.field_1333) {
                player.method_7353(class_2561.method_43471("message.headpowers.no_target"), true);
                return false;
            }
            // Backing 0.3 off the hit point puts the centre in the block in front of the face that
            // was hit, not inside the solid block.
            center = class_2338.method_49638(blockHit.method_17784().method_1020(player.method_5720().method_1021(0.3)));
        }
        int webbed = 0;
        // A 3 by 3 area two blocks high, from the centre's level to one above: 18 positions.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-1, 0, -1), center.method_10069(1, 1, 1))) {
            class_2680 state = level.method_8320(pos);
            // Only empty positions the player may modify get a web; if none qualify the power
            // fails, though particles and sound have already played.
            if (state.method_26215() && level.method_8505(player, pos)) {
                level.method_8501(pos, class_2246.field_10343.method_9564());
                PowerHandler.addWeb(level, pos, 160);
                webbed++;
            }
        }
        particleTrail(level, from, class_243.method_24953(center), class_2398.field_11230);
        sound(level, player, class_3417.field_15170, 1.0f, 1.4f);
        return webbed > 0;
    }

    private static boolean ghastFireball(class_3222 player, class_3218 level) {
        class_243 direction = player.method_5720();
        // The constructor receives 2 when explosionsBreakBlocks is on and 1 otherwise.
        class_1674 fireball = new class_1674(level, player, direction,
                HeadConfig.get().explosionsBreakBlocks ? 2 : 1) {
            @Override
            public boolean method_5853(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power) {
                // Like the creeper blast, the fireball breaks blocks only when explosionsBreakBlocks allows.
                return HeadConfig.get().explosionsBreakBlocks && super.method_5853(explosion, world, pos, state, power);
            }
        };
        fireball.method_33574(muzzle(player, direction));
        level.method_8649(fireball);
        sound(level, player, class_3417.field_15231, 1.0f, 1.0f);
        return true;
    }

    private static boolean bounce(class_3222 player, class_3218 level) {
        class_243 motion = player.method_18798();
        // Horizontal motion is scaled by 1.5 and vertical motion replaced by 1.45: moving 0.2
        // along x before leaves with 0.3 along x.
        player.method_18800(motion.field_1352 * 1.5, 1.45, motion.field_1350 * 1.5);
        // Set after the velocity change, as groundSlam and sonicBoom do for their targets.
        player.field_6037 = true;
        player.method_38785();
        level.method_65096(class_2398.field_11246, player.method_23317(), player.method_23318() + 0.2, player.method_23321(),
                30, 0.5, 0.1, 0.5, 0.1);
        sound(level, player, class_3417.field_14919, 1.2f, 0.8f);
        return true;
    }

    private static boolean groundSlam(class_3222 player, class_3218 level) {
        // Every live living entity within the player's box grown by 6 on all sides, except the
        // player, their owned pets and tagged allies.
        List<class_1309> hit = level.method_8390(class_1309.class, player.method_5829().method_1014(6.0),
                target -> target != player && target.method_5805() && !isFriendly(target, player));
        for (class_1309 target : hit) {
            target.method_64397(level, level.method_48963().method_48802(player), 8.0f);
            // Unit vector from player to target scaled by 0.6; its vertical part is then replaced
            // by 1.1. A target 3 blocks east at equal height gets (0.6, 1.1, 0) added.
            class_243 away = target.method_73189().method_1020(player.method_73189()).method_1029().method_1021(0.6);
            target.method_18799(target.method_18798().method_1031(away.field_1352, 1.1, away.field_1350));
            target.field_6037 = true;
        }
        // 24 particles every 15 degrees on a ring of radius 3 around the player, drawn whether or
        // not anything was hit.
        for (int i = 0; i < 24; i++) {
            double angle = i * Math.PI * 2.0 / 24.0;
            level.method_65096(class_2398.field_11236, player.method_23317() + Math.cos(angle) * 3.0,
                    player.method_23318() + 0.2, player.method_23321() + Math.sin(angle) * 3.0, 1, 0.0, 0.0, 0.0, 0.0);
        }
        sound(level, player, class_3417.field_14649, 1.5f, 0.6f);
        return true;
    }

    private static boolean sonicBoom(class_3222 player, class_3218 level) {
        class_243 from = player.method_33571();
        class_243 view = player.method_5720();
        int length = 20;
        // One particle per block from 2 to 20 blocks along the view, 19 points, starting past the
        // player's own face.
        for (int i = 2; i <= length; i++) {
            class_243 point = from.method_1019(view.method_1021(i));
            level.method_65096(class_2398.field_38908, point.field_1352, point.field_1351, point.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
        // The box from eye to beam end grown by 2 limits reach along the beam; the filter then
        // keeps entities whose edge lies within 1.6 of the ray. Unlike groundSlam, it does not
        // exclude friendly entities.
        class_238 search = new class_238(from, from.method_1019(view.method_1021(length))).method_1014(2.0);
        for (class_1309 target : level.method_8390(class_1309.class, search,
                candidate -> candidate != player && candidate.method_5805() && distanceToRay(candidate, from, view) < 1.6)) {
            target.method_64397(level, level.method_48963().method_48821(player), 12.0f);
            // Push of 1.8 times the horizontal view plus 0.4 upward, added to the target's current
            // motion.
            target.method_18799(target.method_18798().method_1031(view.field_1352 * 1.8, 0.4, view.field_1350 * 1.8));
            target.field_6037 = true;
        }
        sound(level, player, class_3417.field_38830, 2.0f, 1.0f);
        return true;
    }

    private static boolean fangs(class_3222 player, class_3218 level) {
        class_243 view = player.method_5720();
        // Horizontal length of the view. Dividing by it gives a unit xz direction: view (0.48,
        // 0.6, 0.64) has flat 0.8, giving dx 0.6 and dz 0.8.
        double flat = Math.sqrt(view.field_1352 * view.field_1352 + view.field_1350 * view.field_1350);
        if (flat < 1.0E-4) { // looking straight up or down: fall back to the yaw alone
            // Pitch 0 yields a level vector, so flat is set to 1 instead of being recomputed.
            view = class_243.method_1030(0.0f, player.method_36454());
            flat = 1.0;
        }
        double dx = view.field_1352 / flat;
        double dz = view.field_1350 / flat;
        float yaw = (float) class_3532.method_15349(dz, dx);
        int spawned = 0;
        // Sixteen fangs at 1.25 block steps, from 1.25 to 20 blocks ahead; the loop index is also
        // passed to each fang.
        for (int i = 0; i < 16; i++) {
            double distance = 1.25 * (i + 1);
            double x = player.method_23317() + dx * distance;
            double z = player.method_23321() + dz * distance;
            Double groundY = groundY(level, x, player.method_23318(), z);
            if (groundY == null) {
                continue; // no ground found in this column
            }
            level.method_8649(new class_1669(level, x, groundY, z, yaw, i, player));
            spawned++;
        }
        // The sound plays even when no fang found ground; success needs at least one.
        sound(level, player, class_3417.field_14858, 1.0f, 1.0f);
        return spawned > 0;
    }

    /** Potions the witch head throws, one picked at random per bottle. */
    private static final List<class_6880<class_1842>> WITCH_POTIONS = List.of(
            class_1847.field_8982, class_1847.field_8996, class_1847.field_8975, class_1847.field_9004);

    private static boolean potions(class_3222 player, class_3218 level) {
        class_5819 random = player.method_59922();
        // Three bottles at -10, 0 and +10 degrees of yaw, aimed 15 degrees higher than the
        // player's pitch; each potion is drawn independently, so repeats can occur.
        for (int i = -1; i <= 1; i++) {
            class_1799 stack = class_1844.method_57400(class_1802.field_8436,
                    WITCH_POTIONS.get(random.method_43048(WITCH_POTIONS.size())));
            class_10691 potion = new class_10691(level, player, stack);
            potion.method_24919(player, player.method_36455() - 15.0f, player.method_36454() + i * 10.0f, 0.0f, 0.9f, 2.0f);
            level.method_8649(potion);
        }
        sound(level, player, class_3417.field_15067, 1.0f, 1.0f);
        return true;
    }

    private static boolean laser(class_3222 player, class_3218 level) {
        class_243 from = player.method_33571();
        class_243 to = from.method_1019(player.method_5720().method_1021(20.0));
        // The same entity ray as webShot, but 20 blocks long and with no block fallback, so any
        // miss fails.
        class_3966 hit = class_1675.method_18075(player, from, to,
                player.method_5829().method_18804(to.method_1020(from)).method_1014(1.0),
                candidate -> candidate instanceof class_1309 && candidate.method_5863() && candidate != player, 20.0 * 20.0);
        if (hit == null) {
            player.method_7353(class_2561.method_43471("message.headpowers.no_target"), true);
            return false;
        }
        // The cast holds because the filter accepts only class_1309 instances.
        class_1309 target = (class_1309) hit.method_17782();
        particleTrail(level, from, target.method_33571(), class_2398.field_28479);
        // 9 damage after the trail is drawn from eye to the target's eye.
        target.method_64397(level, level.method_48963().method_48815(player, player), 9.0f);
        sound(level, player, class_3417.field_14880, 1.0f, 1.2f);
        return true;
    }

    /** Look direction with the yaw turned by the given degrees. */
    private static class_243 look(class_3222 player, float yawOffset) {
        // Keeps the player's pitch, so fanned shots follow the vertical aim.
        return class_243.method_1030(player.method_36455(), player.method_36454() + yawOffset);
    }

    /** Where projectiles appear, just in front of the face. */
    private static class_243 muzzle(class_3222 player, class_243 direction) {
        // 1.2 blocks along the direction from the eye, lowered 0.2: eye y 65.62 looking level
        // gives y 65.42.
        return player.method_33571().method_1019(direction.method_1021(1.2)).method_1023(0.0, 0.2, 0.0);
    }

    private static void sound(class_3218 level, class_3222 player, class_3414 sound, float volume, float pitch) {
        // Every power sound goes through here except teleport's departure sound, always in the
        // same category and at the player's feet.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), sound,
                class_3419.field_15248, volume, pitch);
    }

    private static void particleTrail(class_3218 level, class_243 from, class_243 to, class_2394 particle) {
        class_243 line = to.method_1020(from);
        // Three points per block and at least one, so a zero-length line never divides by zero; a
        // 10 block line gives 30 steps and 31 particles including both ends.
        int points = Math.max(1, (int) (line.method_1033() * 3.0));
        for (int i = 0; i <= points; i++) {
            class_243 point = from.method_1019(line.method_1021((double) i / points));
            level.method_65096(particle, point.field_1352, point.field_1351, point.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /** Distance from an entity's edge to a ray, or Double.MAX_VALUE when it is behind the start. */
    private static double distanceToRay(class_1297 entity, class_243 from, class_243 direction) {
        class_243 center = entity.method_5829().method_1005();
        class_243 to = center.method_1020(from);
        // Projection of the offset onto direction, which is taken as unit length because along is
        // used as a distance.
        double along = to.method_1026(direction);
        if (along < 0.0) {
            return Double.MAX_VALUE;
        }
        // Perpendicular distance minus half the width: a centre 3 blocks off the ray with width
        // 0.6 gives 2.7. It goes negative when the ray passes through the box.
        return to.method_1020(direction.method_1021(along)).method_1033() - entity.method_17681() / 2.0;
    }

    private static boolean isFriendly(class_1309 target, class_3222 owner) {
        // Friendly means a class_1321 that passes both checks for this owner, or any entity
        // carrying ALLY_TAG, including allies summoned by other players.
        return (target instanceof class_1321 pet && pet.method_6181() && pet.method_6171(owner))
                || target.method_5752().contains(ALLY_TAG);
    }

    /** The y a fang should erupt at in this column, or null when no ground is within reach. */
    private static Double groundY(class_3218 level, double x, double y, double z) {
        // Starts two blocks above y and moves down at most six times: for y = 64 it tests
        // positions 66 down to 61, returning the first whose own shape is empty while the block
        // below has a full class_2350.field_11036 face.
        class_2338 pos = class_2338.method_49637(x, y + 2.0, z);
        for (int dropped = 0; dropped < 6; dropped++) {
            class_2338 below = pos.method_10074();
            if (level.method_8320(below).method_26206(level, below, class_2350.field_11036)
                    && level.method_8320(pos).method_26220(level, pos).method_1110()) {
                return (double) pos.method_10264();
            }
            pos = below;
        }
        return null;
    }
}

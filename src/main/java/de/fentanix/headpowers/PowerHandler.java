/*
 * Keeps per-player head-power state in static collections and drives it from server events that
 * init registers. Each end-of-tick pass compares every online player's worn head with the last one
 * seen and sends a state payload on a change. It also toggles flight, strips blocked effects and,
 * staggered per player, renews passive effects; allies are checked every 10 ticks and webs every
 * 20. activate enforces per-power cooldowns measured in server ticks before delegating to
 * Abilities, while addAlly and addWeb record entries that the tick later expires.
 */
package de.fentanix.headpowers;

import de.fentanix.headpowers.net.PowerStatePayload;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side runtime for head powers: cooldowns, worn-head tracking, passive
 * effects, damage immunities, dragon flight, zombie allies and temporary webs.
 */
public final class PowerHandler {
    /**
     * Everything here is static, so the class is never instantiated.
     */
    private PowerHandler() {
    }

    /** A tamed zombie ally with its owner and the tick it expires at. */
    private record Ally(class_1642 zombie, UUID owner, long expires) {
    }

    /** A cobweb block that is removed once it expires. */
    private record TempWeb(class_3218 level, class_2338 pos, long expires) {
    }

    /**
     * Absolute server tick at which each power becomes usable again; a missing entry reads as 0,
     * meaning ready. Disconnect leaves these entries in place, so cooldowns survive a reconnect
     * until the server stops.
     */
    private static final Map<UUID, Map<Power, Long>> READY_AT = new HashMap<>();
    /**
     * A player first seen without a head stores nothing, and get returns null for that player,
     * which equals the null worn power, so no payload is sent until a head is worn.
     */
    private static final Map<UUID, Power> LAST_WORN = new HashMap<>();
    /**
     * Only players in this set have flight taken away in updateFlight, so flight enabled by
     * anything else is left alone.
     */
    private static final Set<UUID> FLIGHT_GRANTED = new HashSet<>();
    private static final List<Ally> ALLIES = new ArrayList<>();
    private static final List<TempWeb> WEBS = new ArrayList<>();
    /**
     * Server tick of each player's last inventory-full message, used to throttle repeats.
     */
    private static final Map<UUID, Long> LAST_FULL_WARNING = new HashMap<>();

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(PowerHandler::tick);

        // Returning false cancels the damage, and non-players are always let through. Each
        // immunity pairs one head with one damage-type tag; any other pairing lets the damage
        // through.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_1657 player)) {
                return true;
            }
            Power power = worn(player);
            if (power == Power.SLIME && source.method_48789(class_8103.field_42250)) {
                return false;
            }
            if (power == Power.CREEPER && source.method_48789(class_8103.field_42249)) {
                return false;
            }
            return true;
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID id = handler.method_32311().method_5667();
            LAST_WORN.remove(id);
            FLIGHT_GRANTED.remove(id);
            LAST_FULL_WARNING.remove(id);
            // Each of the leaving owner's zombies gets the same method_31472 call that tickAllies
            // uses for expired allies before its entry is dropped, so no ally outlives its owner's
            // session.
            ALLIES.removeIf(ally -> {
                if (ally.owner().equals(id)) {
                    ally.zombie().method_31472();
                    return true;
                }
                return false;
            });
        });

        // Static state would otherwise carry over into the next server started in the same
        // process.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            READY_AT.clear();
            LAST_WORN.clear();
            FLIGHT_GRANTED.clear();
            ALLIES.clear();
            WEBS.clear();
            LAST_FULL_WARNING.clear();
        });
    }

    /** The power of the head the player wears, or {@code null} if no recognized head. */
    public static Power worn(class_1657 player) {
        return HeadItems.powerOf(player.method_6118(class_1304.field_6169));
    }

    /** True when the worn head disguises the player from this mob's type and the mob wasn't attacked by them. */
    public static boolean isDisguisedFrom(class_1657 player, class_1308 mob) {
        // When the config flag is off, no mob is ever fooled.
        if (!HeadConfig.get().disguise) {
            return false;
        }
        Power power = worn(player);
        // As soon as the mob's recorded attacker is this player, the disguise stops working
        // against that mob.
        return power != null && power.disguise.contains(mob.method_5864())
                && mob.method_6065() != player;
    }

    /** True when a block collision lies just beside the player's hitbox. */
    public static boolean touchingWall(class_1657 player) {
        class_238 box = player.method_5829();
        // The box grows 0.06 sideways and shrinks 0.1 at top and bottom, so floor or ceiling
        // contact does not count. A box from y 64.0 to 65.8 is tested from 64.1 to 65.7.
        class_238 sides = new class_238(
                box.field_1323 - 0.06, box.field_1322 + 0.1, box.field_1321 - 0.06,
                box.field_1320 + 0.06, box.field_1325 - 0.1, box.field_1324 + 0.06);
        return player.method_73183().method_20812(player, sides).iterator().hasNext();
    }

    public static void activate(class_3222 player) {
        // Players failing either guard get no message at all.
        if (player.method_7325() || !player.method_5805()) {
            return;
        }
        Power power = worn(player);
        if (power == null) {
            player.method_7353(class_2561.method_43471("message.headpowers.no_head"), true);
            return;
        }
        // For example, with readyAt 1200 and now 1170, the message shows (1200 - 1170) / 20.0 =
        // "1.5" seconds.
        long now = player.method_51469().method_8503().method_3780();
        Map<Power, Long> ready = READY_AT.computeIfAbsent(player.method_5667(),
                id -> new EnumMap<>(Power.class));
        long readyAt = ready.getOrDefault(power, 0L);
        if (now < readyAt) {
            player.method_7353(class_2561.method_43469("message.headpowers.recharging",
                    String.format("%.1f", (readyAt - now) / 20.0)), true);
            return;
        }
        // A false result from the ability starts no cooldown and sends nothing, so a failed use
        // can be retried at once.
        if (!Abilities.use(power, player, player.method_51469())) {
            return;
        }
        int cooldown = power.cooldownTicks();
        // Remaining and total are both the full cooldown, since it starts this tick.
        ready.put(power, now + cooldown);
        send(player, new PowerStatePayload(power.ordinal(), cooldown, cooldown));
    }

    /**
     * Drops every cooldown of the player at once, so the next activate passes the ready check for
     * any power.
     */
    public static void clearCooldowns(class_1657 player) {
        READY_AT.remove(player.method_5667());
    }

    public static void warnInventoryFull(class_1657 player) {
        long now = player.method_73183().method_8503().method_3780();
        // Long.MIN_VALUE marks "never warned" and is tested explicitly, because now -
        // Long.MIN_VALUE would overflow to a negative number, pass the < 40 check and suppress the
        // first warning for good. A warning at tick 100 silences ticks 100 to 139; the next one
        // can appear at 140.
        long last = LAST_FULL_WARNING.getOrDefault(player.method_5667(), Long.MIN_VALUE);
        if (last != Long.MIN_VALUE && now - last < 40) {
            return; // at most one message per 2 seconds
        }
        LAST_FULL_WARNING.put(player.method_5667(), now);
        player.method_7353(
                class_2561.method_43469("message.headpowers.inventory_full", HeadItems.MAX_HELD), true);
    }

    private static void send(class_3222 player, PowerStatePayload payload) {
        // Clients that have not declared the payload channel are skipped rather than sent an
        // unknown packet.
        if (ServerPlayNetworking.canSend(player, PowerStatePayload.TYPE)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /** For {@link Abilities}: register a tamed zombie ally. */
    static void addAlly(class_1642 zombie, class_3222 owner, int ticks) {
        // The expiry is stored as an absolute tick, which tickAllies compares against the current
        // server tick.
        ALLIES.add(new Ally(zombie, owner.method_5667(),
                owner.method_51469().method_8503().method_3780() + ticks));
    }

    /** For {@link Abilities}: a web that is removed after {@code ticks}. */
    static void addWeb(class_3218 level, class_2338 pos, int ticks) {
        WEBS.add(new TempWeb(level, pos.method_10062(), level.method_8503().method_3780() + ticks));
    }

    private static void tick(MinecraftServer server) {
        long now = server.method_3780();
        for (class_3222 player : server.method_3760().method_14571()) {
            Power power = worn(player);
            // A payload goes out only when the worn power changes, not every tick.
            if (power != LAST_WORN.get(player.method_5667())) {
                LAST_WORN.put(player.method_5667(), power);
                sendState(player, power, now);
            }
            updateFlight(player, power);
            applyImmunities(player, power);
            // Adding the entity id staggers players across the 20-tick cycle; id 7 fires when now
            // is 13, 33, 53 and so on. Passive effects last 60 ticks, so each renewal arrives
            // before they run out.
            if (power != null && (now + player.method_5628()) % 20 == 0) {
                applyPassive(player, power);
            }
        }
        if (now % 10 == 0) {
            tickAllies(server, now);
        }
        if (now % 20 == 0) {
            tickWebs(now);
        }
    }

    /** Sends the worn power and its remaining cooldown to the client. */
    private static void sendState(class_3222 player, Power power, long now) {
        if (power == null) {
            send(player, new PowerStatePayload(-1, 0, 0));
            return;
        }
        // An empty map stands in for players with no cooldown record, so their remaining time
        // comes out as 0.
        long readyAt = READY_AT.getOrDefault(player.method_5667(), Map.of())
                .getOrDefault(power, 0L);
        // Past cooldowns give a negative difference, so it is clamped to 0.
        int remaining = (int) Math.max(0L, readyAt - now);
        // The total is raised to the remaining time when cooldownTicks() is now smaller; 300
        // remaining with a 200-tick cooldown sends 300 of 300.
        send(player, new PowerStatePayload(power.ordinal(), remaining,
                Math.max(remaining, power.cooldownTicks())));
    }

    /** Dragon flight: grant while worn, revoke (with slow falling) the moment it's not. */
    private static void updateFlight(class_3222 player, Power power) {
        // Players in either exempt state are never granted flight and never have it taken away
        // here.
        boolean exempt = player.method_68878() || player.method_7325();
        boolean shouldFly = power == Power.DRAGON && HeadConfig.get().dragonFlight && !exempt;
        // Flight is granted only if it was off, so a player who could already fly is not recorded
        // and keeps flight after the head comes off.
        if (shouldFly && !player.method_31549().field_7478) {
            player.method_31549().field_7478 = true;
            player.method_7355();
            FLIGHT_GRANTED.add(player.method_5667());
        } else if (!shouldFly && FLIGHT_GRANTED.remove(player.method_5667()) && !exempt) {
            boolean wasFlying = player.method_31549().field_7479;
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_7355();
            // Cushion the fall if the player was flying or is airborne.
            if (wasFlying || !player.method_24828()) {
                // The 100-tick slow-falling effect covers the descent after flight is removed
                // mid-air.
                player.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false, true));
                player.method_38785();
            }
        }
    }

    /** Immunities remove any matching effect while the head is worn. */
    private static void applyImmunities(class_3222 player, Power power) {
        // Runs every tick, so a blocked effect is gone the tick after it is applied.
        if (power == Power.WITHER_SKELETON) {
            clear(player, class_1294.field_5920);
        } else if (power == Power.WITCH) {
            clear(player, class_1294.field_5899);
        } else if (power == Power.WARDEN) {
            clear(player, class_1294.field_38092);
        }
    }

    private static void clear(class_3222 player, class_6880<class_1291> effect) {
        if (player.method_6059(effect)) {
            player.method_6016(effect);
        }
    }

    /**
     * Called every 20 ticks per player, and each call overwrites the previous application of the
     * effect.
     */
    private static void applyPassive(class_3222 player, Power power) {
        switch (power) {
            case ZOMBIE -> effect(player, class_1294.field_5910, 0);
            case SKELETON -> effect(player, class_1294.field_5904, 0);
            case BLAZE -> effect(player, class_1294.field_5918, 0);
            case GHAST -> { // slow falling, removed while sneaking
                // The sneaking branch removes slow falling whatever its source, including the
                // landing cushion from updateFlight.
                if (!player.method_5715()) {
                    effect(player, class_1294.field_5906, 0);
                } else {
                    clear(player, class_1294.field_5906);
                }
            }
            case SLIME -> effect(player, class_1294.field_5913, 1);
            case IRON_GOLEM -> effect(player, class_1294.field_5907, 0);
            case GUARDIAN -> effect(player, class_1294.field_5923, 0);
            case SPIDER -> effect(player, class_1294.field_5925, 0);
            case WARDEN -> { // hostile mobs nearby start glowing
                class_3218 level = player.method_51469();
                // The box grows 20 blocks on every axis, and only living entities of type
                // class_1569 qualify. The 30-tick effect outlasts the 20-tick interval, so it does
                // not flicker.
                for (class_1309 mob : level.method_8390(class_1309.class,
                        player.method_5829().method_1014(20.0),
                        entity -> entity instanceof class_1569 && entity.method_5805())) {
                    mob.method_6092(new class_1293(class_1294.field_5912, 30, 0, false, false));
                }
            }
            default -> {
            }
        }
    }

    private static void effect(class_3222 player, class_6880<class_1291> effect, int amplifier) {
        // 260 ticks for this effect and 60 for all others; both are longer than the 20-tick
        // renewal interval.
        int duration = effect == class_1294.field_5925 ? 260 : 60; // night vision lasts longer
        player.method_6092(new class_1293(effect, duration, amplifier, true, false, true));
    }

    /** Zombie ally upkeep: removes expired or orphaned allies, otherwise updates their target. */
    private static void tickAllies(MinecraftServer server, long now) {
        Iterator<Ally> it = ALLIES.iterator();
        while (it.hasNext()) {
            Ally ally = it.next();
            class_1642 zombie = ally.zombie();
            class_3222 owner = server.method_3760().method_14602(ally.owner());
            // An ally is dropped when its zombie is dead, its owner is offline, its time is up, or
            // the owner is in a different level.
            if (!zombie.method_5805() || owner == null || now >= ally.expires()
                    || owner.method_51469() != zombie.method_73183()) {
                // Dead zombies are only removed from the list; living ones get particles and are
                // then taken out of the world.
                if (zombie.method_5805()) {
                    class_3218 level = (class_3218) zombie.method_73183();
                    level.method_65096(class_2398.field_11203,
                            zombie.method_23317(), zombie.method_23318() + 1.0, zombie.method_23321(),
                            12, 0.3, 0.5, 0.3, 0.02);
                    zombie.method_31472();
                }
                it.remove();
                continue;
            }
            class_1309 target = pickTarget(owner, zombie);
            // The setter is called only on a change, so an unchanged target is not reassigned
            // every 10 ticks.
            if (target != zombie.method_5968()) {
                zombie.method_5980(target); // null clears the target
            }
        }
    }

    /** What the owner is fighting within 32 blocks, else the nearest hostile within 12 blocks (not other allies). */
    private static class_1309 pickTarget(class_3222 owner, class_1642 zombie) {
        // The two values the owner is engaged with are tried in order, and the first valid one
        // within 32 blocks wins. Squared distances are compared, so 32 blocks means 1024.
        for (class_1309 candidate : new class_1309[] {owner.method_6052(), owner.method_6065()}) {
            if (isValidTarget(candidate, owner) && candidate.method_5858(zombie) < 32.0 * 32.0) {
                return candidate;
            }
        }
        // The search is a box grown 12 blocks per axis, so its corners reach about 20.8 blocks
        // from the zombie.
        List<class_1308> monsters = zombie.method_73183().method_8390(class_1308.class,
                zombie.method_5829().method_1014(12.0),
                monster -> monster instanceof class_1569 && isValidTarget(monster, owner));
        class_1308 nearest = null;
        for (class_1308 mob : monsters) {
            // A linear scan for the smallest squared distance; on ties the first mob found is
            // kept.
            if (nearest == null || mob.method_5858(zombie) < nearest.method_5858(zombie)) {
                nearest = mob;
            }
        }
        return nearest;
    }

    private static boolean isValidTarget(class_1309 candidate, class_3222 owner) {
        if (candidate == null || !candidate.method_5805() || candidate == owner) {
            return false;
        }
        // A linear scan over all allies, repeated for each candidate checked.
        for (Ally ally : ALLIES) { // never focus another tamed zombie
            if (ally.zombie() == candidate) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs every 20 ticks, so a web expiring at tick 1005 is cleared at tick 1020.
     */
    private static void tickWebs(long now) {
        Iterator<TempWeb> it = WEBS.iterator();
        while (it.hasNext()) {
            TempWeb web = it.next();
            if (now >= web.expires()) {
                // The block is cleared only if it is still the web block, so anything placed there
                // since is left alone. The entry is dropped either way.
                if (web.level().method_8320(web.pos()).method_27852(class_2246.field_10343)) {
                    web.level().method_8650(web.pos(), false);
                }
                it.remove();
            }
        }
    }
}

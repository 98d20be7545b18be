// Stand-in for Minecraft's LivingEntity: health, equipment, effects, damage and death with loot.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    /**
     * Every living type starts at 20 here, while Minecraft takes max health from each type's
     * attributes, such as 200 for the ender dragon.
     */
    public float health = 20;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private class_1309 attacker;
    private class_1309 attacking;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public boolean method_6092(class_1293 effect) {
        // This always replaces the effect and returns true, while Minecraft may refuse an effect
        // or merge it with a stronger or longer one already present.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public class_1309 method_6052() {
        return attacking;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    public boolean method_5863() {
        return method_5805();
    }

    /** The stand-in's world has no ladders or vines, so nothing climbs on its own. */
    public boolean method_6101() {
        return false;
    }

    /** Moves there unless the entity would stand inside a solid block. */
    public boolean method_6082(double x, double y, double z, boolean particles) {
        // This checks only the target box, unlike Minecraft's teleport, which first lowers the
        // target to solid ground, rejects liquid and shows particles.
        double half = method_17681() / 2.0;
        class_238 box = method_5829();
        class_238 moved = new class_238(x - half, y, z - half, x + half, y + box.field_1325 - box.field_1322, z + half);
        if (world.method_20812(this, moved.method_1014(-1.0E-4)).iterator().hasNext()) {
            return false;
        }
        setPos(x, y, z);
        return true;
    }

    /** Damage passes ALLOW_DAMAGE, records the attacker and may kill. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        for (ServerLivingEntityEvents.AllowDamage listener : ServerLivingEntityEvents.ALLOW_DAMAGE.listeners()) {
            if (!listener.allowDamage(this, source, amount)) {
                return false;
            }
        }
        // Armor, resistance and the hurt cooldown are not applied, and health may go below zero,
        // where Minecraft clamps it at 0.
        health -= amount;
        if (source.attacker() instanceof class_1309 living) {
            attacker = living;
            living.attacking = this;
        }
        if (health <= 0) {
            ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(listener -> listener.afterDeath(this, source));
            method_5864().method_16351().ifPresent(key -> dropLoot(world, key, source));
            method_31472();
        }
        return true;
    }

    private void dropLoot(class_3218 world, class_5321<class_52> key, class_1282 source) {
        // Minecraft also passes the origin, the damage source and the direct attacker.
        class_8567.class_8568 params = new class_8567.class_8568(world).method_51874(class_181.field_1226, this);
        if (source.attacker() != null) {
            params.method_51874(class_181.ATTACKING_ENTITY, source.attacker());
        }
        if (source.attacker() instanceof class_1657 player) {
            params.method_51874(class_181.LAST_DAMAGE_PLAYER, player);
        }
        for (class_1799 stack : world.method_8503().method_58576().method_58295(key).method_51878(params.method_51875(class_173.ENTITY))) {
            world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), stack));
        }
    }
}

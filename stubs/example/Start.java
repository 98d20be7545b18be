// The start: plays the host's part (the game) to show each head of the mod's creative tab at work.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game, runs each head from the mod's main creative tab in a new server of its own: a
 * stone floor, a stone wall at z 12, a zombie at z 5.5 and a player near the origin with one item
 * stack in slot 0 and the head equipped. It presses the first registered key binding and runs one
 * client tick, then three server-and-client tick pairs. It then prints the tooltip, the action bar
 * and the HUD text, and whichever block or entity counts, player motion, zombie health or
 * inventory slots changed.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        FabricLoader.launch();
        class_310 client = class_310.method_1551();
        class_1761 tab = class_7923.field_44687.get(class_2960.method_60655("headpowers", "main"));
        System.out.println("Creative tab \"" + tab.getDisplayName() + "\": " + tab.getEntries().size() + " heads");
        for (class_1799 head : tab.getEntries()) {
            // A fresh world each time: a stone floor, a wall 12 blocks ahead, a zombie 5 blocks ahead.
            MinecraftServer server = new MinecraftServer();
            server.start();
            class_3218 world = server.getWorld();
            for (class_2338 pos : class_2338.method_10097(new class_2338(-10, 0, -10), new class_2338(10, 0, 30))) {
                world.method_8501(pos, class_2246.field_10340.method_9564());
            }
            for (class_2338 pos : class_2338.method_10097(new class_2338(-10, 1, 12), new class_2338(10, 4, 12))) {
                world.method_8501(pos, class_2246.field_10340.method_9564());
            }
            class_1309 zombie = net.minecraft.class_1299.field_6051.create(world);
            zombie.setPos(0.5, 1, 5.5);
            world.method_8649(zombie);
            class_3222 player = server.join(0.5, 1, 0.5);
            player.method_31548().method_5447(0, new class_1799(class_1802.field_8695));
            client.field_1724 = player;
            player.method_5673(class_1304.field_6169, head);
            server.tick();

            Map<String, Integer> before = census(world);
            String where = player.method_73189() + " moving " + player.method_18798();
            float health = zombie.health;
            System.out.println("\n== " + head.method_7909() + " ==");
            System.out.println("tooltip: " + client.tooltip(head).stream().map(Object::toString).collect(Collectors.joining(" | ")));
            KeyBindingHelper.BINDINGS.get(0).press();
            client.tick();
            for (int i = 0; i < 3; i++) {
                server.tick();
                client.tick();
            }
            System.out.println("action bar: " + (player.actionBar == null ? "-" : player.actionBar));
            System.out.println("HUD: " + String.join("; ", client.render().drawn));
            List<String> changes = new ArrayList<>();
            Map<String, Integer> after = census(world);
            after.forEach((thing, count) -> {
                if (!count.equals(before.getOrDefault(thing, 0))) {
                    changes.add(thing + " " + before.getOrDefault(thing, 0) + " -> " + count);
                }
            });
            String now = player.method_73189() + " moving " + player.method_18798();
            if (!now.equals(where)) {
                changes.add("player " + where + " -> " + now);
            }
            if (zombie.health != health) {
                changes.add("zombie health " + health + " -> " + zombie.health);
            }
            changes.add("inventory " + player.method_31548().method_5438(0) + ", " + player.method_31548().method_5438(1));
            System.out.println("world: " + String.join("; ", changes));
            server.stop();
        }
    }

    /** How many of each entity kind and each block the world holds. */
    private static Map<String, Integer> census(class_3218 world) {
        Map<String, Integer> counts = new TreeMap<>();
        for (class_1297 entity : world.entities) {
            Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
            String kind = entity.method_5864() != null ? entity.method_5864().name : type.getSimpleName();
            counts.merge(kind, 1, Integer::sum);
        }
        for (class_2338 pos : class_2338.method_10097(new class_2338(-10, 0, -10), new class_2338(10, 5, 30))) {
            counts.merge(world.method_8320(pos).toString(), 1, Integer::sum);
        }
        return counts;
    }
}

// Stand-in for Minecraft's integrated server: a tick counter, a task queue, the players and one world.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_9383;

public class MinecraftServer {
    private int ticks;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3324 players = new class_3324();
    private final class_3218 world = new class_3218(this);
    private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();

    /** Builds the loot tables: the mobs' own are empty, the barter table is the stand-in's own; mods may modify them. */
    public void start() {
        Map<class_5321<class_52>, class_52.class_53> builders = new HashMap<>();
        class_1299.ALL.forEach(type -> type.method_16351().ifPresent(key -> builders.put(key, new class_52.class_53())));
        builders.put(class_39.field_22402, new class_52.class_53().method_336(class_55.method_347().method_352(class_44.method_32448(1))
                .method_351(new class_77(class_1802.field_8634)).method_351(new class_77(class_1802.field_8107))));
        builders.forEach((key, builder) -> {
            // Only MODIFY fires here, with a null registry lookup and VANILLA as every table's
            // source; Fabric also offers each table to REPLACE first and passes the real
            // registries.
            LootTableEvents.MODIFY.listeners().forEach(listener -> listener.modifyLootTable(key, builder, LootTableSource.VANILLA, null));
            lootTables.put(key, builder.build());
        });
    }

    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (class_1297 entity : new ArrayList<>(world.entities)) {
            if (entity.method_5805()) {
                entity.tick();
            }
        }
        // Only the end-of-tick event fires; Fabric also fires START_SERVER_TICK at the start of
        // each tick.
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void stop() {
        // Fabric fires SERVER_STOPPING before SERVER_STOPPED; this stub fires only the latter.
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onServerStopped(this));
    }

    public class_3222 join(double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.setPos(x, y, z);
        world.method_8649(player);
        players.method_14571().add(player);
        return player;
    }

    public void disconnect(class_3222 player) {
        players.method_14571().remove(player);
        world.entities.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(new class_3244(player), this));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return players;
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_9383 method_58576() {
        return new class_9383(lootTables);
    }
}

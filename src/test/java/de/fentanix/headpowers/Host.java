/*
 * Builds one test world per instance. The constructor boots the mod, starts the server, lays the
 * floor, joins a player at 0.5, 1, 0.5 and makes it the client's player. Tests then move both
 * sides in lockstep through tick and press, and read results through all, actionBar and hud.
 * settings writes the config file and reloads it, either before a Host exists or in the middle of
 * a test. close stops the server and deletes that file, so each try-with-resources block leaves
 * the defaults for the next one.
 */
package de.fentanix.headpowers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Test fixture: the mod booted through the loader, a started server with a stone floor, a client and its player. */
final class Host implements AutoCloseable {
    /**
     * These initializers run before the constructor body, so the server and its world are fetched
     * before the loader is launched and before start.
     */
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.getWorld();
    final class_310 client = class_310.method_1551();
    final class_3222 player;

    Host() {
        try {
            // Checked failures are wrapped in IllegalStateException, so the cause reaches the test
            // while the constructor declares no exceptions.
            FabricLoader.launch();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        server.start();
        // The floor lies at y 0 and spans x −10 to 10 and z −10 to 30. The player joins one block
        // above it.
        fill(-10, 0, -10, 10, 0, 30);
        player = server.join(0.5, 1, 0.5);
        client.field_1724 = player;
    }

    void fill(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Every position yielded between the two corners gets the same block state.
        for (class_2338 pos : class_2338.method_10097(new class_2338(x1, y1, z1), new class_2338(x2, y2, z2))) {
            world.method_8501(pos, class_2246.field_10340.method_9564());
        }
    }

    <T extends class_1308> T spawn(class_1299<T> type, double x, double z) {
        // The mob is positioned on the floor before it is added to the world.
        T mob = type.create(world);
        mob.setPos(x, 1, z);
        world.method_8649(mob);
        return mob;
    }

    void wear(class_1792 head) {
        // null means a bare head: the empty stack field_8037 goes into slot field_6169 instead of
        // a null.
        player.method_5673(class_1304.field_6169, head == null ? class_1799.field_8037 : new class_1799(head));
    }

    /** The power key pressed on the client, then ticks until the server has run the request. */
    void press() {
        // ClientJobsTest checks that binding 0 is the power key.
        KeyBindingHelper.BINDINGS.get(0).press();
        tick(1);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The client ticks first and the server second. A press made before the call is
            // therefore read by the client and then served within the same step.
            client.tick();
            server.tick();
        }
    }

    <T extends class_1297> List<T> all(Class<T> type) {
        // Matching is by runtime type, so subclasses count as well. The result is a snapshot list
        // that does not follow later spawns.
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    String actionBar() {
        // This is null until a message is shown, or after a test clears the field.
        return player.actionBar == null ? null : player.actionBar.getString();
    }

    List<String> hud() {
        // Renders one frame and returns its draw calls as strings such as "item … at x,y" or "fill
        // … #ARGB".
        return client.render().drawn;
    }

    /** Writes the settings file (none for null) and loads it, as the mod does at start. */
    static void settings(String text) throws IOException {
        // The file sits in the loader's shared config dir, so what is written here stays in effect
        // until the next call.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("headpowers.properties");
        // The file is deleted first, so null leaves no file and HeadConfig.load falls back to the
        // defaults, which ServerJobsTest shows it writes back.
        Files.deleteIfExists(file);
        if (text != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        }
        HeadConfig.load();
    }

    @Override
    public void close() throws IOException {
        server.stop();
        // Removing the file resets the config for the next test, whatever this test wrote.
        settings(null);
    }
}

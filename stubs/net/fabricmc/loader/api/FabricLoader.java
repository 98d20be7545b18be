// Stand-in for Fabric Loader: the config dir, and the launch that creates and calls the mods' entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static boolean launched;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** From the system property fabric.configDir, else run/config under the working directory. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "run/config"));
    }

    /** Calls every mod's main entrypoints, then its client ones, once per run. */
    public static synchronized void launch() throws ReflectiveOperationException, IOException {
        if (launched) {
            return;
        }
        launched = true;
        List<JsonObject> mods = MixinAgent.mods();
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) {
            return List.of();
        }
        List<Object> created = new java.util.ArrayList<>();
        for (JsonElement name : all.getAsJsonArray(kind)) {
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }
}

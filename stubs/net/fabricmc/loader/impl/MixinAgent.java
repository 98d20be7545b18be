// Stand-in for the Fabric Loader's Mixin launch: a Java agent that applies mixins to host classes as they load.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // Mixin cannot detect a side here and would skip "client"/"server" lists; run as the client.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        addModConfigurations();

        // Mixin applies configs only once the environment has reached DEFAULT; the real loader steps there too.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = HostMixinService.getTransformer();
        if (transformer == null) {
            throw new IllegalStateException("Mixin offered no transformer to HostMixinService");
        }
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Mixins only target host classes, and only the app class loader loads them.
                if (className == null || !className.startsWith("net/minecraft/") || loader != ClassLoader.getSystemClassLoader()) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    // The JVM drops transformer exceptions silently, so say what went wrong here.
                    System.err.println("Mixin failed to transform " + className);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    // Every fabric.mod.json on the class path names its mixin configs in "mixins".
    private static void addModConfigurations() throws IOException {
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    // Only plain strings; an object entry would carry an environment we do not model.
                    if (config.isJsonPrimitive()) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        }
    }

    /** The fabric.mod.json of every mod on the class path. */
    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return mods;
    }
}

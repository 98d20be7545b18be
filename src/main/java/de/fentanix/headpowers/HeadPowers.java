/*
 * Mod entry point: onInitialize loads the configuration first, then builds the item-to-power
 * mapping, head drops, networking and the power handler, in that order.
 */
package de.fentanix.headpowers;

import de.fentanix.headpowers.net.PowerNetworking;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initializer: sets up configuration, items, drops, networking and the power handler.
 */
public final class HeadPowers implements ModInitializer {

    public static final String MOD_ID = "headpowers";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in the mod's namespace, e.g. id("main") gives headpowers:main.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Loaded first so that later readers of HeadConfig.get() see the loaded values.
        HeadConfig.load();
        HeadItems.init();
        HeadDrops.init();
        PowerNetworking.init();
        PowerHandler.init();
    }
}

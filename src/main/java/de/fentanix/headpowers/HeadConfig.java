package de.fentanix.headpowers;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** The handful of server wide knobs, one readable properties file, sane defaults. */
public final class HeadConfig {
    /**
     * Starts with defaults, so get() works before load() has run.
     */
    private static HeadConfig instance = new HeadConfig();

    /** Multiplies every head drop chance. 2.0 doubles drops, 0 stops them entirely. */
    public double dropChanceMultiplier = 1.0;

    /** Multiplies every power cooldown. 0.5 recharges twice as fast, 0 removes cooldowns. */
    public double cooldownMultiplier = 1.0;

    /** Mobs of the same kind as your head leave you alone until you hit them. */
    public boolean disguise = true;

    /** The dragon head lets you fly in survival. */
    public boolean dragonFlight = true;

    /** Creeper and ghast abilities break blocks. The mobGriefing game rule still applies. */
    public boolean explosionsBreakBlocks = true;

    /** How many zombies a zombie head summons. */
    public int zombieAllies = 3;

    public static HeadConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("headpowers.properties");
    }

    /**
     * A missing file is not an error; every key then takes its default.
     */
    static void load() {
        Properties props = new Properties();
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                props.load(reader);
            } catch (IOException e) {
                HeadPowers.LOG.warn("Could not read {}, using defaults", file, e);
            }
        }
        // New values take effect together at the single assignment to instance below.
        HeadConfig c = new HeadConfig();
        // Allowed ranges: drop chance 0..100, cooldown 0..10, zombies 0..10.
        c.dropChanceMultiplier = Math.clamp(readDouble(props, "dropChanceMultiplier", c.dropChanceMultiplier), 0.0, 100.0);
        c.cooldownMultiplier = Math.clamp(readDouble(props, "cooldownMultiplier", c.cooldownMultiplier), 0.0, 10.0);
        c.disguise = readBool(props, "disguise", c.disguise);
        c.dragonFlight = readBool(props, "dragonFlight", c.dragonFlight);
        c.explosionsBreakBlocks = readBool(props, "explosionsBreakBlocks", c.explosionsBreakBlocks);
        c.zombieAllies = Math.clamp(readInt(props, "zombieAllies", c.zombieAllies), 0, 10);
        instance = c;
        save(); // lands on disk with the defaults and rewrites out-of-range values
    }

    private static void save() {
        HeadConfig c = instance;
        // %s writes doubles with Double.toString, which readDouble parses back.
        String text = """
                # Head Powers settings
                # Multiplies every head drop chance. 2.0 = twice as many heads, 0 = heads never drop.
                dropChanceMultiplier=%s
                # Multiplies every power cooldown. 0.5 = powers recharge twice as fast, 0 = no cooldown at all.
                cooldownMultiplier=%s
                # Mobs of the same kind as your head ignore you until you hit them.
                disguise=%s
                # The dragon head lets you fly in survival.
                dragonFlight=%s
                # Creeper and ghast powers destroy blocks (the mobGriefing game rule still applies).
                explosionsBreakBlocks=%s
                # How many zombies the zombie head summons.
                zombieAllies=%d
                """.formatted(c.dropChanceMultiplier, c.cooldownMultiplier, c.disguise, c.dragonFlight,
                c.explosionsBreakBlocks, c.zombieAllies);
        try {
            Files.createDirectories(file().getParent());
            // The whole file is rewritten, so keys or comments added by hand are lost on every
            // load.
            Files.writeString(file(), text, StandardCharsets.UTF_8);
        } catch (IOException e) {
            HeadPowers.LOG.warn("Could not write {}", file(), e);
        }
    }

    private static double readDouble(Properties props, String key, double fallback) {
        try {
            // A missing key parses the fallback's own text, and an unparsable value returns the
            // fallback.
            return Double.parseDouble(props.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static int readInt(Properties props, String key, int fallback) {
        try {
            return Integer.parseInt(props.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static boolean readBool(Properties props, String key, boolean fallback) {
        String value = props.getProperty(key);
        // Anything other than "true" in any letter case reads as false, so a typo turns a feature
        // off instead of keeping its default.
        return value == null ? fallback : Boolean.parseBoolean(value.trim());
    }
}

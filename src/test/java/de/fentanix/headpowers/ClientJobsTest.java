/*
 * Drives the client side of the mod through Host: the registered power key, the HUD drawing of the
 * worn head and its cooldown, and the tooltip lines of heads. Each test opens its own Host in
 * try-with-resources. Closing it stops the server and deletes the settings file, so no test sees
 * another's config. The checks compare the draw calls and tooltip lines that the client reports,
 * as plain strings.
 */
package de.fentanix.headpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fentanix.headpowers.net.PowerStatePayload;

import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientJobsTest {

    @Test
    void eachPressOfThePowerKeyWithAPlayerUsesThePowerOnce() throws IOException {
        // The settings are written before the Host is built. A zero cooldown multiplier keeps
        // back-to-back presses from being refused as recharging.
        Host.settings("cooldownMultiplier=0\n");
        try (Host host = new Host()) {
            class_304 key = KeyBindingHelper.BINDINGS.get(0);
            assertEquals("key.headpowers.use_power", key.translationKey);
            assertEquals(GLFW.GLFW_KEY_R, key.code);
            assertEquals(HeadPowers.id("main"), key.category.id());
            // Slot 0 holds three field_8695 items. Each use below takes one, so the count shows
            // how often the power fired.
            host.player.method_31548().method_5447(0, new class_1799(class_1802.field_8695, 3));
            host.wear(class_1802.field_41304);
            // With no client player, the press is dropped rather than queued: after the player is
            // restored and a tick passes, the count is still 3.
            host.client.field_1724 = null;
            host.press();
            host.client.field_1724 = host.player;
            host.tick(1);
            assertEquals(3, host.player.method_31548().method_5438(0).method_7947());
            // Two presses come before the single tick inside host.press. The count falls from 3 to
            // 1, so each press is handled once instead of being merged into one.
            key.press();
            host.press();
            assertEquals(1, host.player.method_31548().method_5438(0).method_7947());
        }
    }

    @Test
    void theHudShowsTheWornHeadAndItsCooldown() throws IOException {
        try (Host host = new Host()) {
            // Nothing is drawn while no head is worn.
            assertTrue(host.hud().isEmpty());
            host.wear(HeadItems.SLIME);
            host.tick(1);
            // With no cooldown running, only the head icon and the bracketed key label are drawn.
            assertEquals(List.of("item headpowers:slime_head at 339,250", "text \"[R]\" at 358,255"), host.hud());
            // Read as 21 ticks left of 84, the output matches. The orange bar covers 12 of the 16
            // black pixels (16 × 63 / 84 = 12), and the label shows 2s, which is 21 / 20 = 1.05
            // rounded up.
            ServerPlayNetworking.send(host.player, new PowerStatePayload(Power.SLIME.ordinal(), 21, 84));
            assertEquals(List.of("item headpowers:slime_head at 339,250", "fill 339,267 to 355,269 #FF000000",
                    "fill 339,267 to 351,269 #FFFFAA00", "text \"2s\" at 358,255"), host.hud());
            // Setting field_1842 hides every element. It is reset afterwards because the client
            // comes from a static getter and may be shared with later Hosts.
            host.client.field_1690.field_1842 = true;
            assertTrue(host.hud().isEmpty());
            host.client.field_1690.field_1842 = false;
        }
    }

    @Test
    void headTooltipsListActivePassiveDisguiseAndCooldown() throws IOException {
        try (Host host = new Host()) {
            // The lines come in this order: name key, active with key label, passive, disguise and
            // cooldown.
            assertEquals(List.of("item.minecraft.creeper_head", "Active [R]: Explode without harming yourself",
                    "Passive: Immune to explosions", "Mobs of this kind ignore you until you hit them", "Cooldown: 20s"),
                    host.client.tooltip(new class_1799(class_1802.field_8681)).stream().map(class_2561::getString).toList());
            // Other heads give fewer lines, and field_8107, which has a single line, gets no power
            // text at all.
            assertEquals(5, host.client.tooltip(new class_1799(class_1802.field_41304)).size());
            assertEquals(4, host.client.tooltip(new class_1799(class_1802.field_8712)).size());
            assertEquals(1, host.client.tooltip(new class_1799(class_1802.field_8107)).size());
        }
    }
}

package de.fentanix.headpowers.client;

import de.fentanix.headpowers.HeadItems;
import de.fentanix.headpowers.HeadPowers;
import de.fentanix.headpowers.Power;
import de.fentanix.headpowers.net.PowerStatePayload;
import de.fentanix.headpowers.net.UsePowerPayload;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/** Client side: keybind, cooldown HUD and tooltips. */
@Environment(EnvType.CLIENT)
public final class HeadPowersClient implements ClientModInitializer {

	private static class_304 powerKey;
	/** Client-side clock, counted up once per client tick. */
	private static long clientTicks;
	/** Latest server-reported cooldown state for the HUD. -1 = no power. */
	private static int shownPower = -1;
	/**
	 * Client tick at which the shown cooldown ends. It is kept in clientTicks units, so the HUD
	 * never compares against the server's clock.
	 */
	private static long readyAt;
	/**
	 * Divisor for the cooldown bar. It starts at 1 and is clamped to at least 1, so renderHud
	 * never divides by zero.
	 */
	private static int totalTicks = 1;

	@Override
	public void onInitializeClient() {
		powerKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.headpowers.use_power", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R,
				class_304.class_11900.method_74698(HeadPowers.id("main"))));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			clientTicks++;
			// Send one request per queued key press while a player exists.
			while (powerKey.method_1436()) {
				// Presses are drained even without a player. They are dropped rather than replayed
				// once a player exists.
				if (client.field_1724 != null) ClientPlayNetworking.send(UsePowerPayload.INSTANCE);
			}
		});

		ClientPlayNetworking.registerGlobalReceiver(PowerStatePayload.TYPE, (payload, context) -> {
			shownPower = payload.power();
			// The server sends ticks remaining, which are turned into an absolute client tick.
			// Clock at 1000 plus 60 remaining gives readyAt 1060, three seconds later at 20 ticks
			// per second.
			readyAt = clientTicks + payload.remainingTicks();
			// A zero or negative total from the server becomes 1.
			totalTicks = Math.max(1, payload.totalTicks());
		});

		// HUD element rendered after the hotbar.
		HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR,
				HeadPowers.id("power"), HeadPowersClient::renderHud);

		ItemTooltipCallback.EVENT.register(HeadPowersClient::appendTooltip);
	}

	private static void renderHud(class_332 graphics, class_9779 delta) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null || mc.field_1690.field_1842) return;
		class_1799 head = mc.field_1724.method_6118(class_1304.field_6169);
		Power power = HeadItems.powerOf(head);
		if (power == null) return;

		// 91 is half the hotbar width, so the icon sits 8 pixels right of it. On a 480-wide
		// screen, x = 240 + 91 + 8 = 339. y leaves 16 pixels for the icon and 4 of margin.
		int x = graphics.method_51421() / 2 + 91 + 8;
		int y = graphics.method_51443() - 16 - 4;
		graphics.method_51427(head, x, y);

		// Use the server-reported state only while it refers to the power we
		// are wearing. When no power is active (or a different power is now
		// worn) the HUD shows the ready key hint instead of a stale cooldown —
		// no remaining ticks are ever extrapolated across power changes.
		boolean onCooldown = power.ordinal() == shownPower;
		long remaining = onCooldown ? Math.max(0, readyAt - clientTicks) : 0;
		if (remaining > 0) {
			// Cooldown: black bar with an orange fill, plus remaining seconds.
			int filled = (int) (16.0 * (1.0 - (double) remaining / totalTicks));
			graphics.method_25294(x, y + 17, x + 16, y + 19, 0xFF000000);
			graphics.method_25294(x, y + 17, x + filled, y + 19, 0xFFFFAA00);
			// Seconds round up, so 21 remaining ticks read 2s. The label never shows 0s while the
			// bar is drawn.
			graphics.method_25303(mc.field_1772, String.format("%.0fs", Math.ceil(remaining / 20.0)),
					x + 19, y + 5, 0xFFFFAA00);
		} else {
			// Ready: show the key you press.
			graphics.method_27535(mc.field_1772,
					class_2561.method_43470("[").method_10852(powerKey.method_16007()).method_27693("]"),
					x + 19, y + 5, 0xFF55FF55);
		}
	}

	private static void appendTooltip(class_1799 stack, class_1792.class_9635 context,
									  class_1836 type, List<class_2561> lines) {
		Power power = HeadItems.powerOf(stack);
		if (power == null) return;
		// Translatable components: the key and values resolve per player locale.
		lines.add(class_2561.method_43469("tooltip.headpowers.active",
				powerKey.method_16007(),
				class_2561.method_43471("power.headpowers." + power.key + ".active"))
				.method_27692(class_124.field_1065));
		lines.add(class_2561.method_43469("tooltip.headpowers.passive",
				class_2561.method_43471("power.headpowers." + power.key + ".passive"))
				.method_27692(class_124.field_1075));
		// Piglin gets the disguise line even with an empty disguise list, because its disguise
		// comes from the gold check in PiglinAiMixin.
		if (!power.disguise.isEmpty() || power == Power.PIGLIN) {
			lines.add(class_2561.method_43471("tooltip.headpowers.disguise").method_27692(class_124.field_1077));
		}
		// Integer division truncates to whole seconds, so 50 ticks shows as 2.
		lines.add(class_2561.method_43469("tooltip.headpowers.cooldown", power.cooldownTicks() / 20)
				.method_27692(class_124.field_1080));
	}
}

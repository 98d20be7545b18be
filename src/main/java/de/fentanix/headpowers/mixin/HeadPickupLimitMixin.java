package de.fentanix.headpowers.mixin;

import de.fentanix.headpowers.HeadItems;
import de.fentanix.headpowers.PowerHandler;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts item pickup: if the player already holds 3 heads and the stack
 * on the ground is a head, the pickup is cancelled.
 */
@Mixin(class_1542.class)
abstract class HeadPickupLimitMixin {

	@Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
	private void headpowers$limitPickup(class_1657 player, CallbackInfo ci) {
		class_1799 stack = ((class_1542) (Object) this).method_6983();
		// Stacks without a power are never limited.
		if (HeadItems.powerOf(stack) == null) return;
		// Heads already held are counted, so a pickup that would make a fourth head is blocked.
		// The warning runs only when method_8608 is false, but the cancel applies either way.
		if (HeadItems.countHeld(player) >= HeadItems.MAX_HELD) {
			if (!player.method_73183().method_8608()) PowerHandler.warnInventoryFull(player);
			ci.cancel();
		}
	}
}

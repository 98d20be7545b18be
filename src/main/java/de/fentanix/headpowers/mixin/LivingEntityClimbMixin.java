/*
 * Forces the injected method to report true for a player wearing the Spider head who is touching a
 * wall, and leaves every other entity, and any player failing the two player-state checks, to the
 * normal result.
 */
package de.fentanix.headpowers.mixin;

import de.fentanix.headpowers.Power;
import de.fentanix.headpowers.PowerHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets the Spider head's wearer wall-climb. Spectator-safe. */
@Mixin(class_1309.class)
abstract class LivingEntityClimbMixin {

	@Inject(method = "method_6101", at = @At("HEAD"), cancellable = true)
	private void headpowers$spiderClimb(CallbackInfoReturnable<Boolean> cir) {
		// The cast through Object lets the mixin class be type-tested against the player class it
		// does not extend.
		Object self = this;
		if (self instanceof class_1657 player
				&& !player.method_7325() && !player.method_31549().field_7479
				&& PowerHandler.worn(player) == Power.SPIDER
				&& PowerHandler.touchingWall(player)) {
			cir.setReturnValue(true);
		}
	}
}

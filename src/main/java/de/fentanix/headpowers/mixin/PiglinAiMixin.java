/*
 * Injects at the head of a static piglin check so that, while the config's disguise flag is on, a
 * player wearing the Piglin head gets true and the original check is skipped; every other entity
 * falls through to it.
 */
package de.fentanix.headpowers.mixin;

import de.fentanix.headpowers.HeadConfig;
import de.fentanix.headpowers.Power;
import de.fentanix.headpowers.PowerHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the piglin "wearing gold" check true for Piglin head wearers while
 * disguises are enabled.
 */
@Mixin(class_4838.class)
abstract class PiglinAiMixin {

	@Inject(method = "method_63665", at = @At("HEAD"), cancellable = true)
	private static void headpowers$piglinHead(class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
		if (HeadConfig.get().disguise
				&& entity instanceof class_1657 player
				&& PowerHandler.worn(player) == Power.PIGLIN) {
			// Setting a return value on a cancellable injection ends the method here.
			cir.setReturnValue(true);
		}
	}
}

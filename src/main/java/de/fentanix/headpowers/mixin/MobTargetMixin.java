package de.fentanix.headpowers.mixin;

import de.fentanix.headpowers.PowerHandler;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mobs a player is disguised from cannot target that player.
 */
@Mixin(class_1308.class)
abstract class MobTargetMixin {

	@Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
	private void headpowers$disguise(class_1309 target, CallbackInfo ci) {
		class_1308 self = (class_1308) (Object) this;
		// This only applies when method_8608 is false and the target is a player. Null and
		// non-player targets fall through to vanilla.
		if (target instanceof class_1657 player
				&& !self.method_73183().method_8608()
				&& PowerHandler.isDisguisedFrom(player, self)) {
			// The method_5980(null) call below re-enters this injection but passes through, since
			// null is not a player.
			ci.cancel();
			// Drop an existing target too, not only prevent acquiring one.
			if (self.method_5968() == player) self.method_5980(null);
		}
	}
}

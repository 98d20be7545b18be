/*
 * Registers both payload codecs, one per direction, and handles the client's use request on the
 * server.
 */
package de.fentanix.headpowers.net;

import de.fentanix.headpowers.PowerHandler;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class PowerNetworking {
	private PowerNetworking() {}

	public static void init() {
		PayloadTypeRegistry.playC2S().register(UsePowerPayload.TYPE, UsePowerPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(PowerStatePayload.TYPE, PowerStatePayload.CODEC);

		// Activation is queued onto the server with execute, using the sending player taken from
		// the context.
		ServerPlayNetworking.registerGlobalReceiver(UsePowerPayload.TYPE, (payload, context) ->
				context.server().execute(() -> PowerHandler.activate(context.player())));
	}
}

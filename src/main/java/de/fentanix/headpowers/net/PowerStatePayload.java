/*
 * Carries a power index, the ticks left on its cooldown and the cooldown's full length from server
 * to client; the codec writes the three fields in declaration order and rebuilds the record
 * through its constructor.
 */
package de.fentanix.headpowers.net;

import de.fentanix.headpowers.HeadPowers;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client cooldown sync for the HUD. */
public record PowerStatePayload(int power, int remainingTicks, int totalTicks) implements class_8710 {
	/**
	 * This type id ties the record to the codec registered for it.
	 */
	public static final class_8710.class_9154<PowerStatePayload> TYPE =
			new class_8710.class_9154<>(HeadPowers.id("power_state"));
	public static final class_9139<ByteBuf, PowerStatePayload> CODEC = class_9139.method_56436(
			class_9135.field_48550, PowerStatePayload::power,
			class_9135.field_48550, PowerStatePayload::remainingTicks,
			class_9135.field_48550, PowerStatePayload::totalTicks,
			PowerStatePayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}

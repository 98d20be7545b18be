/*
 * An empty marker payload sent from client to server; it has no fields, so one shared instance
 * stands for every request.
 */
package de.fentanix.headpowers.net;

import de.fentanix.headpowers.HeadPowers;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Client -> server: "I pressed the ability key". */
public record UsePowerPayload() implements class_8710 {
	public static final UsePowerPayload INSTANCE = new UsePowerPayload();
	public static final class_8710.class_9154<UsePowerPayload> TYPE =
			new class_8710.class_9154<>(HeadPowers.id("use_power"));
	/**
	 * Built from INSTANCE alone, since the record has no fields to encode.
	 */
	public static final class_9139<ByteBuf, UsePowerPayload> CODEC =
			class_9139.method_56431(INSTANCE);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}

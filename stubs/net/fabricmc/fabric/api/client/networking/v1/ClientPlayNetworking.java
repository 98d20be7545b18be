// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers; sends go to the server stand-in.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sent over the client player's connection to the server. */
    public static void send(class_8710 payload) {
        if (class_310.method_1551().field_1724 instanceof class_3222 player) {
            ServerPlayNetworking.receive(player, PayloadTypeRegistry.playC2S().transfer(payload));
        }
    }

    /** True when this player is the client's and the client registered a receiver for the type. */
    public static boolean canReceive(class_3222 player, class_8710.class_9154<?> type) {
        return class_310.method_1551().field_1724 == player && RECEIVERS.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        if (canReceive(player, payload.method_56479())) {
            ((PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(class_310.method_1551()));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}

// Stand-in for Minecraft's LootWorldContext: the world and the named parameters of a roll.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_8567(class_3218 world, String type, Map<String, Object> parameters) {
    public Object get(String parameter) {
        return parameters.get(parameter);
    }

    public static class class_8568 {
        private final class_3218 world;
        private final Map<String, Object> parameters = new HashMap<>();

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public class_8568 method_51874(String parameter, Object value) {
            parameters.put(parameter, value);
            return this;
        }

        /**
         * Unlike Minecraft, builds without checking that the type's required parameters are
         * present.
         */
        public class_8567 method_51875(String type) {
            return new class_8567(world, type, Map.copyOf(parameters));
        }
    }
}

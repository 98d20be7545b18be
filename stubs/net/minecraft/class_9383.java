// Stand-in for Minecraft's ReloadableRegistries lookup: the server's loot tables.
package net.minecraft;

import java.util.Map;

public record class_9383(Map<class_5321<class_52>, class_52> tables) {
    public class_52 method_58295(class_5321<class_52> key) {
        return tables.getOrDefault(key, class_52.EMPTY);
    }
}

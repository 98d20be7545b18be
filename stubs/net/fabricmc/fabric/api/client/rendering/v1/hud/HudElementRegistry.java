// Stand-in for Fabric API's HudElementRegistry: elements drawn after a vanilla layer.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class HudElementRegistry {
    private static final Map<class_2960, List<HudElement>> AFTER = new LinkedHashMap<>();

    public static void attachElementAfter(class_2960 vanilla, class_2960 id, HudElement element) {
        AFTER.computeIfAbsent(vanilla, key -> new ArrayList<>()).add(element);
    }

    /** The hotbar itself draws nothing here; what is attached after it follows. */
    public static void render(class_332 context) {
        AFTER.getOrDefault(VanillaHudElements.HOTBAR, List.of()).forEach(element -> element.render(context, null));
    }
}

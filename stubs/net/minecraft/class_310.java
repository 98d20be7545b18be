// Stand-in for Minecraft's MinecraftClient: the player, options, client ticks, the HUD and tooltips.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** One frame of the HUD on a 480x270 screen. */
    public class_332 render() {
        class_332 graphics = new class_332(480, 270);
        HudElementRegistry.render(graphics);
        return graphics;
    }

    /** The item's name, then the lines the tooltip callbacks add. */
    public List<class_2561> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7909().getName()));
        ItemTooltipCallback.EVENT.listeners().forEach(listener -> listener.getTooltip(stack, null, null, lines));
        return lines;
    }
}

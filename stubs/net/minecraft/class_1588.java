// Stand-in for Minecraft's HostileEntity: targets the nearest player within 16 blocks.
package net.minecraft;

public class class_1588 extends class_1308 implements class_1569 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Minecraft mobs add their own target goals; here every hostile picks the nearest player
        // each tick, with no sight check.
        field_6185.goals.add(mob -> {
            class_1657 nearest = null;
            for (class_1657 player : world.method_8390(class_1657.class, mob.method_5829().method_1014(16.0),
                    player -> player.method_5805() && !player.method_68878() && !player.method_7325()
                            && !(type == class_1299.field_22281 && class_4838.method_63665(player)))) {
                if (nearest == null || player.method_5858(mob) < nearest.method_5858(mob)) {
                    nearest = player;
                }
            }
            if (nearest != null) {
                mob.method_5980(nearest);
            }
        });
    }
}

// Stand-in for Minecraft's ServerWorld: the server's one world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(server);
    }

    /** No particles in the stand-in: nothing is rendered. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        return 0;
    }
}

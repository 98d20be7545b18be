// Stand-in for Minecraft's BlockState: one state per block.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26206(class_1937 world, class_2338 pos, class_2350 side) {
        // Ignores the world, position and side, while the game checks the shape of that face.
        return block.solid;
    }

    public class_265 method_26220(class_1937 world, class_2338 pos) {
        return new class_265(block.solid ? new class_238(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1) : null);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}

// Stand-in for Minecraft's TameableEntity: tamed when it has an owner.
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1308 {
    public UUID owner;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() {
        return owner != null;
    }

    public boolean method_6171(class_1309 entity) {
        return entity.method_5667().equals(owner);
    }
}

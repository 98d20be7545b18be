// Stand-in for Minecraft's DamageSources: the sources the mod and the host deal damage with.
package net.minecraft;

import java.util.Set;

public final class class_8109 {
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        // The first argument is dropped, while the game's source keeps it as the direct source.
        return new class_1282(attacker, Set.of(class_8103.field_42249));
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(attacker, Set.of());
    }

    public class_1282 method_48821(class_1297 attacker) {
        return new class_1282(attacker, Set.of());
    }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) {
        return new class_1282(attacker, Set.of());
    }

    public class_1282 fall() {
        return new class_1282(null, Set.of(class_8103.field_42250));
    }
}

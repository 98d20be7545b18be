// Stand-in for Minecraft's ProjectileUtil: the entity raycast.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    /** The nearest entity in the box, matching the predicate, whose box the segment passes through. */
    public static class_3966 method_18075(class_1297 source, class_243 from, class_243 to, class_238 box,
            Predicate<class_1297> predicate, double maxDistanceSquared) {
        class_3966 nearest = null;
        double best = maxDistanceSquared;
        for (class_1297 entity : source.method_73183().method_8390(class_1297.class, box, predicate)) {
            Optional<class_243> hit = entity.method_5829().method_1014(0.3).raycast(from, to);
            if (hit.isPresent() && hit.get().method_1020(from).method_1026(hit.get().method_1020(from)) < best) {
                best = hit.get().method_1020(from).method_1026(hit.get().method_1020(from));
                nearest = new class_3966(entity, hit.get());
            }
        }
        return nearest;
    }
}

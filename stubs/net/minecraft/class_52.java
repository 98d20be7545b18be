// Stand-in for Minecraft's LootTable: pools rolled against a context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    public static final class_52 EMPTY = new class_53().build();

    public final List<class_55.class_56> pools;

    private class_52(List<class_55.class_56> pools) {
        this.pools = List.copyOf(pools);
    }

    public List<class_1799> method_51878(class_8567 context) {
        List<class_1799> loot = new ArrayList<>();
        // Pools run with no table-level loot functions, which the game applies afterwards.
        pools.forEach(pool -> pool.roll(context, loot));
        return loot;
    }

    public static class class_53 {
        private final List<class_55.class_56> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool);
            return this;
        }

        public class_52 build() {
            return new class_52(pools);
        }
    }
}

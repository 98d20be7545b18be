// Stand-in for Minecraft's LootPool: rolls, entries (one picked at random per roll) and conditions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_55 {
    public static class_56 method_347() {
        return new class_56();
    }

    public static class class_56 {
        public int rolls = 1;
        public final List<class_77> entries = new ArrayList<>();
        public final List<class_5341> conditions = new ArrayList<>();

        public class_56 method_352(class_44 rolls) {
            // Truncates, so 2.7 gives 2 rolls, while the game rounds to 3.
            this.rolls = (int) rolls.value();
            return this;
        }

        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        public class_56 method_356(class_5341 condition) {
            conditions.add(condition);
            return this;
        }

        void roll(class_8567 context, List<class_1799> loot) {
            if (entries.isEmpty() || !conditions.stream().allMatch(condition -> condition.test(context))) {
                return;
            }
            for (int i = 0; i < rolls; i++) {
                // Picks entries with equal odds, while the game weighs them by each entry's
                // weight.
                loot.add(new class_1799(entries.get(context.world().random.method_43048(entries.size())).item()));
            }
        }
    }
}

// Stand-in for Minecraft's GoalSelector: goals in a list, run every tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    public final List<class_1352> goals = new ArrayList<>();

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(predicate);
    }

    public void tick(class_1308 mob) {
        goals.forEach(goal -> goal.tick(mob));
    }
}

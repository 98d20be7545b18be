// Stand-in for Minecraft's LootCondition.
package net.minecraft;

import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_8567> {
}

// Stand-in for Minecraft's PlayerInventory: 36 slots, then the head slot.
package net.minecraft;

public class class_1661 {
    private final class_1657 player;
    private final class_1799[] main = new class_1799[36];

    public class_1661(class_1657 player) {
        this.player = player;
        java.util.Arrays.fill(main, class_1799.field_8037);
    }

    /**
     * Minecraft's inventory also holds the other armor slots and the offhand; here slot 36 alone
     * maps to the head.
     */
    public int method_5439() {
        return main.length + 1;
    }

    public class_1799 method_5438(int slot) {
        return slot < main.length ? main[slot] : player.method_6118(class_1304.field_6169);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < main.length) {
            main[slot] = stack;
        } else {
            player.method_5673(class_1304.field_6169, stack);
        }
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        int taken = Math.min(amount, stack.method_7947());
        stack.setCount(stack.method_7947() - taken);
        return new class_1799(stack.method_7909(), taken);
    }

    /** Merges into a stack of the same item or takes the first empty slot; false when full. */
    public boolean insert(class_1799 stack) {
        // Merged stacks are not capped at the item's maximum stack size as they are in Minecraft.
        for (int slot = 0; slot < main.length; slot++) {
            if (main[slot].method_31574(stack.method_7909()) && stack.potion == null) {
                main[slot].setCount(main[slot].method_7947() + stack.method_7947());
                return true;
            }
        }
        for (int slot = 0; slot < main.length; slot++) {
            if (main[slot].method_7960()) {
                main[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public void method_7398(class_1799 stack) {
        if (!insert(stack)) {
            player.world.method_8649(new class_1542(player.world, player.method_23317(), player.method_23318(), player.method_23321(), stack));
        }
    }
}

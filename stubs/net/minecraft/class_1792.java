// Stand-in for Minecraft's Item: its registry key, equipment slot and rarity.
package net.minecraft;

public class class_1792 {
    public final class_5321<class_1792> key;
    public final class_1304 slot;
    public final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.slot = settings.slot;
        // The rarity stays null unless set, where Minecraft's settings default to common.
        this.rarity = settings.rarity;
    }

    public class_2561 getName() {
        return class_2561.method_43471("item." + key.id().namespace() + "." + key.id().path());
    }

    @Override
    public String toString() {
        return key.id().toString();
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private class_1304 slot;
        private class_1814 rarity;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_63682(class_1304 slot) {
            this.slot = slot;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    public interface class_9635 {
    }
}

// Stand-in for Minecraft's ItemGroup: a title, an icon and the entries its collector adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7913 builder;

    private class_1761(class_7913 builder) {
        this.builder = builder;
    }

    public class_2561 getDisplayName() {
        return builder.name;
    }

    /**
     * The icon is never read, and the collector runs again on every call, where Minecraft keeps
     * the entries it built.
     */
    public List<class_1799> getEntries() {
        List<class_1799> entries = new ArrayList<>();
        builder.entries.method_47334(new class_8128(), item -> entries.add(new class_1799(item)));
        return entries;
    }

    public static class class_7913 {
        private class_2561 name;
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913 method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    public interface class_7914 {
        void method_47334(class_8128 parameters, class_7704 output);
    }

    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    public record class_8128() {
    }
}

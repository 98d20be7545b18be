// Stand-in for Minecraft's RegistryEntry: one registered value.
package net.minecraft;

public final class class_6880<T> {
    public final T value;

    public class_6880(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

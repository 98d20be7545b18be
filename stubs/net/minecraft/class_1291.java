// Stand-in for Minecraft's StatusEffect: named only.
package net.minecraft;

public record class_1291(String name) {
    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for Minecraft's RegistryWrapper: the lookup handed to loot conditions.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}

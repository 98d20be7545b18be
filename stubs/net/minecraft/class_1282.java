// Stand-in for Minecraft's DamageSource: its attacker and the tags of its damage type.
package net.minecraft;

import java.util.Set;

public record class_1282(class_1297 attacker, Set<String> tags) {
    public boolean method_48789(String tag) {
        return tags.contains(tag);
    }
}

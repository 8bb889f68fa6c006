package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's CompoundTag with doubles and booleans; it prints as the game does, {key:1.0d,flag:1b}. */
public class CompoundTag {
    private final Map<String, Object> tags = new TreeMap<>();

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public double m_128459_(String key) {
        // Only a stored double is read, else 0; the game's CompoundTag also converts other numeric
        // tags.
        return tags.get(key) instanceof Double value ? value : 0;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Byte value && value != 0;
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(tag -> tag.getKey() + ":" + tag.getValue() + (tag.getValue() instanceof Double ? "d" : "b"))
                .collect(Collectors.joining(",", "{", "}"));
    }
}

package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's AttributeMap: an instance for each attribute of the set, its base at the default. */
public class AttributeMap {
    public final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(Collection<Attribute> attributes) {
        attributes.forEach(attribute -> instances.put(attribute, new AttributeInstance(attribute.defaultValue)));
    }

    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }
}

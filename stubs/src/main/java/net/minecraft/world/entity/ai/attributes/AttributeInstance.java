package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's AttributeInstance: its base value, stored as given. */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) {
        baseValue = value;
    }

    public double m_22115_() {
        return baseValue;
    }
}

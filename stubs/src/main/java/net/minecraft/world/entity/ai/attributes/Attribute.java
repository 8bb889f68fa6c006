package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attribute. */
public class Attribute {
    public final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Syncing goes to clients, and the stand-in server has none. */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }
}

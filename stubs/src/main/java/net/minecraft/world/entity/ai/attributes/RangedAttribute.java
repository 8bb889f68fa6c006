package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's RangedAttribute. Its range bounds only the game's computed value, which nothing here reads. */
public class RangedAttribute extends Attribute {
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
    }
}

package net.minecraftforge.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;

/** Stand-in for Forge's ForgeRegistries, with the one registry the mod uses. */
public class ForgeRegistries {
    public static final ForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>();
}

package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Advancement. */
public record Advancement(ResourceLocation id) {
}

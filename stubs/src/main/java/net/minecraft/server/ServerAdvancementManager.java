package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ServerAdvancementManager: the advancements that the loaded mods hold. */
public class ServerAdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** Null when there is no such advancement. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}

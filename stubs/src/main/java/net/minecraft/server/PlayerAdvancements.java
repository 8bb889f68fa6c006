package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

/** Stand-in for Minecraft's PlayerAdvancements: a player's progress on each advancement. */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    /** Fails on a null advancement, as in the game. */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(Objects.requireNonNull(advancement), key -> new AdvancementProgress());
    }
}

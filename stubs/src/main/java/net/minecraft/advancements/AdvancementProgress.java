package net.minecraft.advancements;

/** Stand-in for Minecraft's AdvancementProgress: done once the advancement is granted. */
public class AdvancementProgress {
    public boolean done;

    public boolean m_8193_() {
        return done;
    }
}

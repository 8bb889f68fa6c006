package net.minecraft.world.level.saveddata;

import java.io.PrintStream;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for Minecraft's SavedData: data of a world, written when the world saves if it was marked dirty. */
public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    /** The world is kept in memory, so saving prints the tag that m_7176_ wrote. */
    public void save(String name, PrintStream out) {
        if (dirty) {
            out.println("saved " + name + ": " + m_7176_(new CompoundTag()));
            dirty = false;
        }
    }
}

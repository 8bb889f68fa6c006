package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's Level. */
public abstract class Level implements LevelAccessor {
    private final MinecraftServer server;

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    public abstract boolean m_5776_();

    /**
     * Minecraft's base Level gives null here; ServerLevel overrides it.
     */
    public MinecraftServer m_7654_() {
        return server;
    }
}

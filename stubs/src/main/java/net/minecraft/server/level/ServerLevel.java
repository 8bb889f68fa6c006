package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** Stand-in for Minecraft's ServerLevel: a server-side level with its saved data. */
public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        super(server);
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    /**
     * Holds its data storage itself; Minecraft's comes from the chunk source.
     */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}

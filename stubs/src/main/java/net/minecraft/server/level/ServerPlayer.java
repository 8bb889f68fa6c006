package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer. A respawned player keeps the advancements of the one before. */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, PlayerAdvancements advancements) {
        super(level, name);
        f_8924_ = server;
        this.advancements = advancements;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }
}

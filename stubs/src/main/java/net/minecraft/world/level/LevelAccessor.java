package net.minecraft.world.level;

/** Stand-in for Minecraft's LevelAccessor: what the mod is handed for a level. */
public interface LevelAccessor {
}

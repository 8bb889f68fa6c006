package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's EntityType: a kind of entity, each with its own attribute set. */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>();
}

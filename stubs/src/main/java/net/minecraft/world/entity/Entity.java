package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity. Entities here stay where they appear, at the world's spawn. */
public class Entity {
    private final Level level;
    private final Component name;
    private final Vec3 position = new Vec3(0, 64, 0);
    private final Vec2 rotation = new Vec2(0, 0);

    public Entity(Level level, String name) {
        this.level = level;
        this.name = Component.m_237113_(name);
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec2 m_20155_() {
        return rotation;
    }

    public Component m_7755_() {
        return name;
    }

    /**
     * Gives the plain name, whereas the game's display name also adds team formatting and a hover
     * event.
     */
    public Component m_5446_() {
        return name;
    }
}

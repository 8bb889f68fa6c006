package net.minecraft.world.phys;

/** Stand-in for Minecraft's Vec2: a rotation. */
public record Vec2(float x, float y) {
}

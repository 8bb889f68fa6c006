package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** Stand-in for Forge's ModConfig: a registered config and the file in config/ that it is loaded from. */
public record ModConfig(ForgeConfigSpec spec, String fileName) {
    public enum Type {
        COMMON
    }
}

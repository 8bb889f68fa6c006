package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge's ModLoadingContext: the mod being loaded, its mod bus and the configs it registers. */
public class ModLoadingContext {
    private static ModLoadingContext current;
    public final String modId;
    public final IEventBus modEventBus;
    public final List<ModConfig> configs = new ArrayList<>();

    /** Made by the loader for the mod it is about to construct. */
    public ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    /** The file is named as in Forge: skilltreemkp-common.toml for a common config of skilltreemkp. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}

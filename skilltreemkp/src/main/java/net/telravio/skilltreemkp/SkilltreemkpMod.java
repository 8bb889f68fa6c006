/*
 * Entry point for the skilltreemkp mod: its constructor hooks the attribute registry to the mod
 * event bus and registers SPEC as a COMMON config.
 */
package net.telravio.skilltreemkp;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.telravio.skilltreemkp.configuration.ConfigConfiguration;
import net.telravio.skilltreemkp.init.SkilltreemkpModAttributes;

@Mod("skilltreemkp")
public class SkilltreemkpMod {
    public SkilltreemkpMod() {
        SkilltreemkpModAttributes.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
        // SPEC is already complete here, because loading ConfigConfiguration runs its static
        // block, which builds SPEC after every define.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigConfiguration.SPEC);
    }
}

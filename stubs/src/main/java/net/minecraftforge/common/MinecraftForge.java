package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's MinecraftForge: the game's event bus. The stand-in server sets a new one at each start. */
public class MinecraftForge {
    public static IEventBus EVENT_BUS = new EventBus();
}

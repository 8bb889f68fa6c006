package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's DeferredRegister: entries are made when the registry event runs on the bus it was put on. */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(() -> object.value = registry.register(object.name, supplier.get()));
        return object;
    }

    public void register(IEventBus bus) {
        // Forge runs these entries only on the RegisterEvent of this register's own registry, but
        // this stub runs them on every RegisterEvent.
        bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }
}

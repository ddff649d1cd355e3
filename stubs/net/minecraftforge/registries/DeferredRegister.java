// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(ForgeRegistry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) { return new DeferredRegister<>((ForgeRegistry<B>) registry, namespace); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) { return new DeferredRegister<>(ForgeRegistry.of(key), namespace); }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(entry, supplier);
        return entry;
    }
    public void register(IEventBus bus) { bus.register(this); }
    @SuppressWarnings("unchecked") @SubscribeEvent
    public void resolve(RegisterEvent event) {
        // Registers every entry on any RegisterEvent; Forge fires the event once per registry and
        // registers only the matching entries there.
        entries.forEach((entry, supplier) -> { T value = supplier.get(); registry.register(entry.getId(), value); ((RegistryObject<T>) entry).value = value; });
    }
}

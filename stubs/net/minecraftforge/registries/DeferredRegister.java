// Stand-in for Forge 47: collects entries and registers them when its registry's RegisterEvent fires on the bus it was given.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { this.key = key; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry.getRegistryKey(), modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(key, modid); }

    /**
     * Unlike Forge, a duplicate name or a late call is not refused here; a duplicate only throws
     * later, from ForgeRegistry, when the registry event fires.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name), ForgeRegistries.byKey(key));
        entries.put(ro, sup);
        return ro;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, event -> {
            if (!event.getRegistryKey().equals(key)) return;
            IForgeRegistry<T> registry = (IForgeRegistry<T>) event.getForgeRegistry();
            entries.forEach((ro, sup) -> {
                T value = sup.get();
                registry.register(ro.getId(), value);
                ((RegistryObject<T>) ro).set(value);
            });
        });
    }
}

// Stand-in for Forge 47: a registry entry filled when its registry event fires, or looked up lazily by id.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) { this.id = id; this.registry = registry; }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry); }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        // A value found here is cached and never refreshed, while Forge updates it when registries
        // change.
        if (value == null && registry != null) value = (T) registry.getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
    public ResourceLocation getId() { return id; }

    void set(T value) { this.value = value; }
}

// Stand-in for Minecraft 1.20.1: a registry key (the registry's id plus an entry id).
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation registryId) {
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), registryId);
    }
}

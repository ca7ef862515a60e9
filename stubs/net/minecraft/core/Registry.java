// Stand-in for Minecraft 1.20.1: only a type marker for registry keys; lookups go through ForgeRegistries.
package net.minecraft.core;

public interface Registry<T> {
}

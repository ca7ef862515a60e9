// Stand-in for Minecraft 1.20.1: the value type of a synced entity value (nothing is serialized in the stand-in).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}

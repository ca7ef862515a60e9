// Stand-in for Minecraft 1.20.1: the textures listed in a particle's assets/<ns>/particles/<name>.json.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    ResourceLocation pick(RandomSource random);
}

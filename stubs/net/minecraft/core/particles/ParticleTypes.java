// Stand-in for Minecraft 1.20.1: the vanilla particle types the code names, registered under minecraft: ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType f_123759_ = register("poof");
    public static final SimpleParticleType f_123796_ = register("cloud");

    private static SimpleParticleType register(String name) {
        SimpleParticleType t = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), t);
        return t;
    }
}

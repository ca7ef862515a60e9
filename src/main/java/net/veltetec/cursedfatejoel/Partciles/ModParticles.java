/*
 * Collects the mod's particle types in one deferred register under "cursedfatejoel" and attaches
 * it to a supplied event bus, so entries are created when the registry event fires rather than at
 * class load.
 */
package net.veltetec.cursedfatejoel.Partciles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "cursedfatejoel");

    public static final RegistryObject<SimpleParticleType> TOOTH_SHARD_PARTICLES = PARTICLE_TYPES.register("tooth_shard_particles",
            () -> new SimpleParticleType(true));

    /**
     * Must be called once with the mod event bus during setup; TOOTH_SHARD_PARTICLES holds no
     * value until that registration completes.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}

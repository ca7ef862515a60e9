package net.veltetec.cursedfatejoel.Partciles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A shard that falls under its own gravity. On reaching a non-air block it either bounces or is
 * removed.
 */
public class ToothShardParticles extends TextureSheetParticle {
    /**
     * Added to f_107216_ on each update, so from rest the speed reaches -0.12 after three updates.
     */
    private static final double GRAVITY = -0.04;
    private int bounceCount = 0;
    /**
     * Chance per update on ground that the shard bounces instead of being removed. Surviving two
     * such updates has chance 0.36.
     */
    private static final float BOUNCE_CHANCE = 0.6f;

    protected ToothShardParticles(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet spriteSet, double pXSpeed, double pYSpeed, double pZSpeed) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);

        // Initialize particle properties
        this.f_172258_ = 0.8f;
        // Overwrites the velocity set by super with exactly the speeds passed in.
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107663_ *= 0.75F; // Scale down the particle size slightly
        this.f_107225_ = 200; // Set a standard lifetime
        this.m_108339_(spriteSet);

        // Set the particle colors
        this.f_107227_ = 1.0F; // Full red (white)
        this.f_107228_ = 1.0F; // Full green (white)
        this.f_107229_ = 1.0F; // Full blue (white)
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Apply gravity
        this.f_107216_ += GRAVITY;

        // Check for a non-air block just below the particle
        if (this.onGround()) {
            // Rolled on every update that onGround holds, not once per landing. Each such update
            // removes the shard with chance 0.4.
            if (f_107223_.m_188501_() < BOUNCE_CHANCE) {
                bounce();
            } else {
                this.m_107274_(); // Remove particle if it doesn't bounce
            }
        }
    }

    private boolean onGround() {
        // Check if the particle is near a solid block
        BlockPos blockPos = new BlockPos((int) Math.floor(this.f_107212_), (int) Math.floor(this.f_107213_ - 0.1), (int) Math.floor(this.f_107214_));
        // Any block state whose m_60795_ is false counts as ground.
        return !this.f_107208_.m_8055_(blockPos).m_60795_();
    }

    private void bounce() {
        // Reverse the velocity and apply some damping
        this.f_107216_ = -this.f_107216_ * 0.6;
        this.f_107215_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;

        // Increment the bounce count
        this.bounceCount++;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Builds one shard per spawn request, all sharing the sprite set given at construction.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel level, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new ToothShardParticles(level, pX, pY, pZ, spriteSet, pXSpeed, pYSpeed, pZSpeed);
        }
    }
}

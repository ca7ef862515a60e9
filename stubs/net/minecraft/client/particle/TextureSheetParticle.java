// Stand-in for Minecraft 1.20.1: a quad particle showing one sprite picked from its SpriteSet.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    protected ResourceLocation sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /**
     * Keeps the picked texture's location, where the real class stores an atlas sprite.
     */
    public void m_108339_(SpriteSet sprites) { this.sprite = sprites.pick(f_107223_); }

    @Override
    public String describe() { return super.describe() + " sprite=" + sprite; }
}

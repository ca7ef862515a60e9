/*
 * Status effect that, on each tick, scales downward velocity by 0.4 and clamps the stored fall
 * distance to at most 2.0; the tick hook runs every tick because the duration check always returns
 * true.
 */
package net.veltetec.cursedfatejoel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Boostedsaw extends MobEffect {

    public Boostedsaw(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Slow the entity's fall
        if (entity.m_20184_().f_82480_ < 0.0D) {
            // Only negative vertical speed is changed, so a fall of -0.5 per tick becomes -0.2,
            // while upward motion is left alone.
            entity.m_20334_(entity.m_20184_().f_82479_,
                    entity.m_20184_().f_82480_ * 0.4D,
                    entity.m_20184_().f_82481_);
        }

        // Cap the accumulated fall distance
        entity.f_19789_ = Math.min(entity.f_19789_, 2.0F);
    }


    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // Apply the effect every tick
    }

}

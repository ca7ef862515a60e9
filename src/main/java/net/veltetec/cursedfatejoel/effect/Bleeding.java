/*
 * Effect whose m_6584_ is true only when the remaining duration is a multiple of 20. On those
 * ticks m_6742_ calls m_6469_ on the entity with 1 + amplifier, so amplifier 0 gives 1.0 and
 * amplifier 2 gives 3.0.
 */
package net.veltetec.cursedfatejoel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Bleeding extends MobEffect {

    public Bleeding(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_6469_(entity.m_269291_().m_269264_(), 1.0F + amplifier);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 20 == 0; // Once every 20 ticks
    }
}

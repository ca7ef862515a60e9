package net.veltetec.cursedfatejoel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Teething extends MobEffect {

    public Teething(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    /**
     * Repeats on every update while f_20916_ > 0, not once per hit. A live last attacker takes 2 +
     * amplifier damage each time, e.g. 4 at amplifier 2.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Get the mob that last hurt this entity
        LivingEntity attacker = entity.m_21188_();

        // Check if the attacker is not null and alive and the entity has recently taken damage
        if (attacker != null && entity.f_20916_ > 0 && attacker.m_6084_()) {
            // Apply additional melee damage to the attacker
            float additionalDamage = 2.0F + amplifier; // Scales with the amplifier level
            attacker.m_6469_(entity.m_269291_().m_269374_(entity), additionalDamage);
        }
    }


    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true; // Apply the effect every tick
    }
}

/*
 * Mob effect whose m_6742_ runs a server command, built with the affected entity and its position,
 * that starts the photon fx grimeffect particle effect on that entity. m_6584_ returns true for
 * every duration and amplifier.
 */
package net.veltetec.cursedfatejoel.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class Killingfist extends MobEffect {

	public Killingfist(MobEffectCategory pCategory, int pColor) {

		super(pCategory, pColor);

	}


	@Override

	public void m_6742_(LivingEntity target, int amplifier) {


		// Client-side levels do nothing; the command only runs for an entity in a ServerLevel.
		if (target.m_9236_() instanceof ServerLevel level) {

			if (!level.m_5776_()) {

            	level.m_7654_().m_129892_().m_230957_(

                    level.m_7654_().m_129893_().m_81329_(target).m_81348_(target.m_20182_()).m_81327_(level).m_81324_(),

                 "photon fx photon:grimeffect entity @s 0 0 0 0 0 0 1 1 1 0 true true none");
          		}
			return;

		}

	}


	@Override

	public boolean m_6584_(int pDuration, int pAmplifier) {

		return true;

	}

}

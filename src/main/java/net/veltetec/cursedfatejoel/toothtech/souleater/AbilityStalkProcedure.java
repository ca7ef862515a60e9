package net.veltetec.cursedfatejoel.toothtech.souleater;

import java.util.Optional;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.toothtech.AbilityCommands;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Stalk (113): the living entity the caster looks at within 16 blocks gets STALK for 200 ticks, and
 * the caster's UUID as StalkOwner, which StalkEvents reads.
 */
public class AbilityStalkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !AbilityCommands.charge(entity, 35, 10))
			return;
		// The nearest living entity whose box the 16-block look line passes through
		Vec3 eye = entity.m_146892_();
		Vec3 end = eye.m_82549_(entity.m_20154_().m_82490_(16));
		LivingEntity looked = null;
		double nearest = Double.MAX_VALUE;
		for (LivingEntity candidate : entity.m_9236_().m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(16))) {
			if (candidate == entity)
				continue;
			Optional<Vec3> hit = candidate.m_20191_().m_82371_(eye, end);
			if (hit.isPresent() && eye.m_82557_(hit.get()) < nearest) {
				nearest = eye.m_82557_(hit.get());
				looked = candidate;
			}
		}
		if (looked != null) {
			looked.m_7292_(new MobEffectInstance(ModEffects.STALK.get(), 200, 0, false, true));
			looked.getPersistentData().m_128362_("StalkOwner", entity.m_20148_());
		}
	}
}

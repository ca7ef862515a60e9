package net.veltetec.cursedfatejoel.toothtech.souleater;

import java.text.DecimalFormat;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.toothtech.AbilityCommands;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Soul Killing (116): every living entity within 28 blocks that the caster stalks gets KILLINGFIST for
 * 100 ticks and takes 8 + InnateDamageBoost innate damage from the caster.
 */
public class AbilitySoulKillingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !AbilityCommands.charge(entity, 35, 15))
			return;
		double finalDmg = 8 + AbilityCommands.number(entity, "InnateDamageBoost");
		for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, new AABB(entity.m_20183_()).m_82400_(28))) {
			if (target == entity || target.m_20270_(entity) > 28f)
				continue;
			// Stalked by the caster: the Stalk effect with the caster as StalkOwner
			if (!target.m_21023_(ModEffects.STALK.get()) || !target.getPersistentData().m_128403_("StalkOwner")
					|| !target.getPersistentData().m_128342_("StalkOwner").equals(entity.m_20148_()))
				continue;
			target.m_7292_(new MobEffectInstance(ModEffects.KILLINGFIST.get(), 100, 0, false, true));
			// Runs as the target (@s) and names the caster, as Massacre does
			AbilityCommands.run(target, "/cursedfate Addon DealDamageInnate @s " + entity.m_7755_().getString() + " " + new DecimalFormat("#").format(finalDmg));
		}
	}
}

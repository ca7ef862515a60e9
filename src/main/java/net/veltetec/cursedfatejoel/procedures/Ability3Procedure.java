/*
 * Stops before reading any flag unless AbilityCommands.charge accepts the cast, with base cost 35
 * and cooldown 20. The effect is applied only when the caster is living and on the server side.
 * Spawning the chunks additionally needs a ServerLevel.
 */
package net.veltetec.cursedfatejoel.procedures;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.veltetec.cursedfatejoel.toothtech.AbilityCommands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Biting Armor (115): gives the caster TEETHING. Flow doubles its duration, Chant raises its amplifier,
 * and with MaximumOutput tooth chunks also rise out of the ground around the caster, as in Ability2Procedure.
 */
public class Ability3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !AbilityCommands.charge(entity, 35, 20))
			return;
		int duration = AbilityCommands.flag(entity, "Flow") ? 400 : 200;
		int amplifier = AbilityCommands.flag(entity, "Chant") ? 1 : 0;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(ModEffects.TEETHING.get(), duration, amplifier, false, true));
		if (AbilityCommands.flag(entity, "MaximumOutput") && world instanceof ServerLevel level && entity instanceof LivingEntity shooter) {
			// The chunk count is 6 plus m_188503_(4), so with a random int below 4 it ranges from
			// 6 to 9.
			int chunks = 6 + level.f_46441_.m_188503_(4);
			double radius = 6.0;
			for (int i = 0; i < chunks; i++) {
				double angle = level.f_46441_.m_188500_() * Math.PI * 2;
				// The angle is uniform over a full turn and the distance is uniform up to 6
				// blocks, so chunks fall more densely near the caster. For example, an angle of
				// π/2 and a distance of 3 give an offset of 0 on x and +3 on z.
				double dist = level.f_46441_.m_188500_() * radius;
				// The column scan starts 5 blocks above the caster's height.
				BlockPos pos = BlockPos.m_274561_(shooter.m_20185_() + Math.cos(angle) * dist, shooter.m_20186_() + 5, shooter.m_20189_() + Math.sin(angle) * dist);
				// move down to the first non-air block
				while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
					// The scan also stops at m_141937_, so in a column that is all air the chunk
					// is placed at that lowest height.
					pos = pos.m_7495_();
				}
				ToothProjBlockEntity chunk = new ToothProjBlockEntity(level, shooter);
				// Each chunk gets 4.0 through setBaseDamage, with the caster as its owner.
				chunk.setBaseDamage(4.0f);
				// The chunk is centred on the found block in x and z and placed half a block below
				// its base on y.
				chunk.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() - 0.5, pos.m_123343_() + 0.5);
				level.m_7967_(chunk);
			}
		}
	}
}

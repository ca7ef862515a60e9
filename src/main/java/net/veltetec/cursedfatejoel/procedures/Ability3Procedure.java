package net.veltetec.cursedfatejoel.procedures;

import java.text.DecimalFormat;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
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
		if (entity == null)
			return;
		// Same rule as the sibling abilities: 35 + Output * 0.6 must be at most CursedEnegry, and
		// simpleCheck must be clear. Output that does not parse counts as 0.
		double output = new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output"));
		double cursedEnergy = new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry"));
		if (35 + output * 0.6 <= cursedEnergy && !entity.getPersistentData().m_128471_("simpleCheck")) {
			entity.getPersistentData().m_128379_("simpleCheck", true);
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon AddCursedEnergy @s -" + new DecimalFormat("#").format(35 + output * 0.6));
			}
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(20));
			}
			boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
			boolean chant = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Chant").equals("true");
			int duration = flow ? 400 : 200;
			int amplifier = chant ? 1 : 0;
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(ModEffects.TEETHING.get(), duration, amplifier, false, true));
			if (executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput").equals("true")
					&& world instanceof ServerLevel level && entity instanceof LivingEntity shooter) {
				int chunks = 6 + level.f_46441_.m_188503_(4);
				double radius = 6.0;
				for (int i = 0; i < chunks; i++) {
					double angle = level.f_46441_.m_188500_() * Math.PI * 2;
					double dist = level.f_46441_.m_188500_() * radius;
					BlockPos pos = BlockPos.m_274561_(shooter.m_20185_() + Math.cos(angle) * dist, shooter.m_20186_() + 5, shooter.m_20189_() + Math.sin(angle) * dist);
					// move down to the first non-air block
					while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
						pos = pos.m_7495_();
					}
					ToothProjBlockEntity chunk = new ToothProjBlockEntity(level, shooter);
					chunk.setBaseDamage(4.0f);
					chunk.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() - 0.5, pos.m_123343_() + 0.5);
					level.m_7967_(chunk);
				}
			}
		}
	}

	private static String executeCommandGetResult(Entity entity, String command) {
		StringBuilder result = new StringBuilder();
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			CommandSource dataConsumer = new CommandSource() {
				@Override
				public void m_213846_(Component component) {
					result.append(component.getString());
				}

				@Override
				public boolean m_6999_() {
					return true;
				}

				@Override
				public boolean m_7028_() {
					return true;
				}

				@Override
				public boolean m_6102_() {
					return false;
				}
			};
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(dataConsumer, entity.m_20182_(), entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
		}
		return result.toString();
	}
}

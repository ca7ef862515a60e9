package net.veltetec.cursedfatejoel.toothtech.souleater;

import java.text.DecimalFormat;
import java.util.Optional;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(10));
			}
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

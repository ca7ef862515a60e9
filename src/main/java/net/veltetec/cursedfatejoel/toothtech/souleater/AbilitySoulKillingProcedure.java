package net.veltetec.cursedfatejoel.toothtech.souleater;

import java.text.DecimalFormat;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(15));
			}
			float bonusDamage = 0;
			try {
				bonusDamage = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
			} catch (Exception e) {
				bonusDamage = 0;
			}
			double finalDmg = 8f + bonusDamage;
			for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, new AABB(entity.m_20183_()).m_82400_(28))) {
				if (target == entity || target.m_20270_(entity) > 28f)
					continue;
				// Stalked by the caster: the Stalk effect with the caster as StalkOwner
				if (!target.m_21023_(ModEffects.STALK.get()) || !target.getPersistentData().m_128403_("StalkOwner")
						|| !target.getPersistentData().m_128342_("StalkOwner").equals(entity.m_20148_()))
					continue;
				target.m_7292_(new MobEffectInstance(ModEffects.KILLINGFIST.get(), 100, 0, false, true));
				// Runs as the target (@s) and names the caster, as Massacre does
				if (!target.m_9236_().m_5776_() && target.m_20194_() != null) {
					target.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, target.m_20182_(), target.m_20155_(),
							target.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, target.m_7755_().getString(), target.m_5446_(), target.m_9236_().m_7654_(), target), "/cursedfate Addon DealDamageInnate @s " + entity.m_5446_().getString() + " " + new DecimalFormat("#").format(finalDmg));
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

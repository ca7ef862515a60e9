/*
 * Runs one step of a timed area slash ability each time it is called for an entity, and keeps its
 * state in three mslash keys of the entity's persistent data. Every call first asks the server for
 * the caster's Output and CursedEnegry values through commands, and it stops if the energy is
 * below the cost. A call while the ability is inactive checks the cooldown of the held ability
 * slot and then arms the ability with a duration. Later calls count the timer down, hit entities
 * in a box in front of the caster every 5 ticks and take energy every 10 ticks; when the timer
 * runs out they reset the keys and start a cooldown. executeCommandGetResult is the shared helper
 * that turns each command's printed output into a string.
 */
package net.veltetec.cursedfatejoel.toothtech.souleater;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityCooldownSetProcedure;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AbilityMassacreProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		
		// The three keys persist between calls, so the ability only advances if this method is
		// called again and again on the same entity.
		CompoundTag data = entity.getPersistentData();
		
		boolean isActive = data.m_128471_("mslashActive");
		int timer = data.m_128451_("mslashTimer");
		int tick = data.m_128451_("mslashTick");
		
		// Fetch output once for cost logic
		double outputValue = 0;
		double cursedEnergyValue = 0;
		// A failed parse counts as 0, and that includes the empty string returned when no command
		// ran.
		try {
			outputValue = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output"));
		} catch (Exception e) {
			outputValue = 0;
		}
		try {
			cursedEnergyValue = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry"));
		} catch (Exception e) {
			cursedEnergyValue = 0;
		}
		
		// Example: Output 50 gives a cost of 100 + 30 = 130. This check runs on every call, active
		// or not, so a call with less energy returns before the timer moves.
		double dynamicCost = 100.0 + (outputValue * 0.6);
		
		if (cursedEnergyValue < dynamicCost) {
			return; // Not enough cursed energy
		}
		
		if (!isActive) {
			// Check slot cooldown
			CursedfateModVariables.PlayerVariables vars = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			if (vars != null) {
				// The held ability number picks the cooldown field by name, e.g. 3 reads
				// abilitycooldown3. A missing or unreadable field is ignored and the start goes
				// ahead.
				int abilityNumHeld = (int) vars.AbilityNumHeld;
				try {
					java.lang.reflect.Field field = CursedfateModVariables.PlayerVariables.class.getDeclaredField("abilitycooldown" + abilityNumHeld);
					double cooldown = field.getDouble(vars);
					if (cooldown > 0)
						return;
				} catch (Exception e) {
					// Ignore
				}
			}
			
			// Flow counts only if the command printed exactly "true"; empty output counts as
			// false.
			boolean isFlow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
			int duration = 0;
			if (isFlow) {
				duration = 30 + 15;
			} else {
				duration = 30;
			}
			data.m_128379_("mslashActive", true);
			data.m_128405_("mslashTimer", duration);
			data.m_128405_("mslashTick", 0);
			
			// The arming call deals no damage; effects begin on the next call, with tick 1.
			return;
		}
		
		// Active state ticking
		timer--;
		tick++;
		data.m_128405_("mslashTimer", timer);
		data.m_128405_("mslashTick", tick);
		
		if (timer <= 0) {
			data.m_128379_("mslashActive", false);
			data.m_128405_("mslashTimer", 0);
			data.m_128405_("mslashTick", 0);
			// Expiry clears all three keys and passes 20 to the cooldown procedure, so the next
			// call goes back through the inactive start checks.
			AbilityCooldownSetProcedure.execute(world, entity, 20);
			return;
		}
		
		// Visuals & Damage
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity caster) {
			float bonusDamage = 0;
			
			String isMaxOutput = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput");
			// The result of this Flow query is discarded; only the start branch reads Flow.
			executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow");
			
			// Bonus damage falls back to 0 when the printed value is not a number.
			try {
				String innateDamageStr = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
				bonusDamage = Float.parseFloat(innateDamageStr);
			} catch (Exception e) {
				bonusDamage = 0;
			}
			
			// MaximumOutput "true" picks the larger variant: effect scale 2.5, box half-width 2.0
			// and base damage 8. The standard branch uses 2, 1.5 and 4.
			if (isMaxOutput.equals("true")) {
				// Maximum output variant - visual and damage every 5 ticks
				if (!_level.m_5776_() && tick % 5 == 0) {
					_level.m_7654_().m_129892_().m_230957_(_level.m_7654_().m_129893_().m_81329_(caster).m_81348_(caster.m_20182_()).m_81327_(_level).m_81324_(), "photon fx photon:bloodslash entity @s 0 1 0 0 0 0 2.5 2.5 2.5 0 true true none");
				}
				caster.m_21011_(InteractionHand.MAIN_HAND, true);
				
				// AOE box in front of the player
				Vec3 look = caster.m_20154_().m_82541_();
				// The box centre is the caster's vector raised 1.5 in Y, plus the normalised
				// direction scaled by 1.5. With a half-width of 2.0 the box spans 4 blocks on each
				// axis.
				Vec3 pos = caster.m_20182_().m_82520_(0, 1.5, 0).m_82549_(look.m_82490_(1.5));
				double range = 2.0;
				
				AABB box = new AABB(pos.f_82479_ - range, pos.f_82480_ - range, pos.f_82481_ - range, pos.f_82479_ + range, pos.f_82480_ + range, pos.f_82481_ + range);
				// The filter drops the caster, so the caster never hits itself.
				List<Entity> affectedEntities = world.m_6443_(Entity.class, box, e -> e != caster);
				
				for (Entity target : affectedEntities) {
					if (!target.m_9236_().m_5776_() && target.m_20194_() != null) {
						// Damage every 5 ticks
						double finalDmg = 8f + bonusDamage;
						if (tick % 5 == 0) {
							// The command runs with the target as its source, so @s is the target,
							// and the caster's name goes in as the next argument.
							// DecimalFormat("#") rounds to a whole number with half-even rounding,
							// e.g. 8 + 2.5 = 10.5 prints 10.
							target.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, target.m_20182_(), target.m_20155_(), target.m_9236_() instanceof ServerLevel ? (ServerLevel) target.m_9236_() : null, 4, target.m_7755_().getString(), target.m_5446_(), target.m_20194_(), target), "/cursedfate Addon DealDamageInnate @s " + caster.m_7755_().getString() + " " + new java.text.DecimalFormat("#").format(finalDmg));
						}
					}
				}
			} else {
				// Standard Variant
				if (!_level.m_5776_() && tick % 5 == 0) {
					_level.m_7654_().m_129892_().m_230957_(_level.m_7654_().m_129893_().m_81329_(caster).m_81348_(caster.m_20182_()).m_81327_(_level).m_81324_(), "photon fx photon:bloodslash entity @s 0 1 0 0 0 0 2 2 2 0 true true none");
				}
				caster.m_21011_(InteractionHand.MAIN_HAND, true);
				
				// AOE box in front of the player
				Vec3 look = caster.m_20154_().m_82541_();
				Vec3 pos = caster.m_20182_().m_82520_(0, 1.5, 0).m_82549_(look.m_82490_(1.5));
				double range = 1.5;
				
				AABB box = new AABB(pos.f_82479_ - range, pos.f_82480_ - range, pos.f_82481_ - range, pos.f_82479_ + range, pos.f_82480_ + range, pos.f_82481_ + range);
				List<Entity> affectedEntities = world.m_6443_(Entity.class, box, e -> e != caster);
				
				for (Entity target : affectedEntities) {
					if (!target.m_9236_().m_5776_() && target.m_20194_() != null) {
						// Damage every 5 ticks
						double finalDmg = 4f + bonusDamage;
						if (tick % 5 == 0) {
							target.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, target.m_20182_(), target.m_20155_(), target.m_9236_() instanceof ServerLevel ? (ServerLevel) target.m_9236_() : null, 4, target.m_7755_().getString(), target.m_5446_(), target.m_20194_(), target), "/cursedfate Addon DealDamageInnate @s " + caster.m_7755_().getString() + " " + new java.text.DecimalFormat("#").format(finalDmg));
						}
					}
				}
			}
			
			// The sound plays at the x, y, z passed in on every active call, not only on hit
			// ticks.
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, 1f);
			
			// Cost deduction every 10 ticks
			if (tick % 10 == 0) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					// The deduction is 4 + Output × 0.6, using the value read at the top of this
					// call, e.g. Output 50 sends -34. The 100 base of the entry cost is not
					// charged here.
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon AddCursedEnergy @s -" + new java.text.DecimalFormat("#").format(4 + (outputValue * 0.6)));
				}
			}
		}
	}
	
	/**
	 * Runs a command as the entity at permission level 4 and returns all its printed text joined
	 * together. When the level check fails or there is no server, nothing runs and the result is
	 * an empty string, which callers treat as 0 or false.
	 */
	private static String executeCommandGetResult(Entity entity, String command) {
		final StringBuilder result = new StringBuilder();
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// The message callback of this anonymous source appends each message's text to result;
			// that is how the command's feedback becomes the return value.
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
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(dataConsumer, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
		}
		return result.toString();
	}
}

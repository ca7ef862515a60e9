/*
 * Runs once per player tick, in the tick's end phase, and reads the player's technique, menu
 * state, chosen ability code and reroll flag from the printed output of server commands, copying
 * them into the addon's synced player capability. It then branches on the Technique string in the
 * base mod's capability. For ToothManipulation, SoulEater and ChaosQuartet it refreshes the innate
 * menu when that is flagged open, and calls one of six ability procedures for codes 113 to 118 or
 * the unpress procedure for any other code. For SoulEater it also counts ticks in persistent data.
 * Every 20 ticks, while the player is inside their own domain, it stalks living entities around
 * the domain entity and deals sure-hit damage near the player. A TextureOveride flag raised by a
 * menu branch is consumed at the start of the following tick.
 */
package net.veltetec.cursedfatejoel.toothtech;

import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;

import java.util.UUID;

import javax.annotation.Nullable;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.entity.custom.SoulDrainEntity;
import net.veltetec.cursedfatejoel.network.ChiefsCursedFateAddonModVariables;
import net.veltetec.cursedfatejoel.procedures.Ability1Procedure;
import net.veltetec.cursedfatejoel.procedures.Ability2Procedure;
import net.veltetec.cursedfatejoel.procedures.Ability3Procedure;
import net.veltetec.cursedfatejoel.procedures.Ability4Procedure;
import net.veltetec.cursedfatejoel.procedures.Ability5Procedure;
import net.veltetec.cursedfatejoel.procedures.Ability6Procedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilityDomainProcedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilityFallowWillProcedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilityMassacreProcedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilitySoulKillingProcedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilityStalkProcedure;
import net.veltetec.cursedfatejoel.toothtech.souleater.AbilityUnMaskProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerTicksProcedure {

	/**
	 * Forge event hook; the class-level subscriber annotation registers this static method on the
	 * event bus without any manual registration.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// A player tick event fires in both the start and end phases, so filtering to END makes
		// the whole procedure run once per player per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(),
					event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; it forwards to the private overload with a null
	 * event, which the body never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Order matters inside this method. The texture flag is consumed first, then the
	 * command-backed values are refreshed, then the technique branches act on those fresh values,
	 * and the SoulEater domain logic runs last because its early returns leave the whole method.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// Guards every later capability lookup and command call, all of which dereference the
		// entity.
		if (entity == null)
			return;
		// Capability reads go through orElse with a fresh default PlayerVariables, so a missing
		// capability reads as defaults, while writes use ifPresent and are silently dropped when
		// it is missing.
		if (entity
				.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).TextureOveride) {
			// TextureOveride is set true by the menu branches further down in this method, so the
			// texture procedure runs on the tick after the menu was refreshed, and the flag is
			// then cleared so it runs just once per request.
			AbilityTexturesProcedure.execute(world, entity);
			entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TextureOveride = false;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// Runs a command and captures its chat output as a string; the same pattern repeats
			// below for each value pulled from the base mod.
			String _setval = new Object() {
				public String getResult(Entity ent, String command) {
					StringBuilder result = new StringBuilder();
					// The command is only dispatched when the guard on m_5776_ and m_20194_
					// passes; otherwise the builder stays empty and an empty string is returned.
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
						// This source appends every message the command sends into the builder, so
						// a command that prints several lines yields their texts joined with
						// nothing between them.
						CommandSource consumer = new CommandSource() {
							@Override
							public void m_213846_(Component message) {
								result.append(message.getString());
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
						// The command runs at permission level 4 with the entity as the executing
						// entity, so @s in the command string resolves to this player.
						ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
								ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null,
								4, ent.m_7755_().getString(), ent.m_5446_(),
								ent.m_9236_().m_7654_(), ent), command);
					}
					// The result is the raw printed text with no trimming; the equals("true")
					// checks below therefore need the output to be exactly true.
					return result.toString();
				}
			}.getResult(entity, "cursedfate Datapack ReturnAndPrint @s Technique");
			// The technique text is stored and synced every tick, even when it has not changed
			// since the last tick.
			entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CursedfateTechnique = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = new Object() {
				public String getResult(Entity ent, String command) {
					StringBuilder result = new StringBuilder();
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
						CommandSource consumer = new CommandSource() {
							@Override
							public void m_213846_(Component message) {
								result.append(message.getString());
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
						ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
								ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null,
								4, ent.m_7755_().getString(), ent.m_5446_(),
								ent.m_9236_().m_7654_(), ent), command);
					}
					return result.toString();
				}
			}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateMenuOpened");
			// Stored as a string, not a boolean; the branches below treat only the exact text true
			// as open.
			entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Cursedfateinnatemenuopened = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// The ability code is parsed from printed text: output of 115 followed by a newline is
			// trimmed and parsed to 115.0, and empty or non-numeric output falls to 0.
			double _setval = (new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {}
					return 0;
				}
			}.convert((new Object() {
				public String getResult(Entity ent, String command) {
					StringBuilder result = new StringBuilder();
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
						CommandSource consumer = new CommandSource() {
							@Override
							public void m_213846_(Component message) {
								result.append(message.getString());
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
						ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
								ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null,
								4, ent.m_7755_().getString(), ent.m_5446_(),
								ent.m_9236_().m_7654_(), ent), command);
					}
					return result.toString();
				}
			}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s AbilityToCast"))));
			// A value of 0 lies outside 113 to 118, so a failed read makes the technique branches
			// call the unpress procedure instead of any ability.
			entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CursedfateAbilityToCast = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Dispatch uses the Technique field of the base mod's capability, not the
		// CursedfateTechnique copy stored just above.
		if (entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CursedfateModVariables.PlayerVariables()).Technique.equals("ToothManipulation")) {
			// When the menu is flagged open, the ability names are set, the menu control command
			// runs, and TextureOveride is raised for the next tick's texture pass.
			if (entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).Cursedfateinnatemenuopened
							.equals("true")) {
				AbiltiesNamesProcedure.execute(entity);
				// This command runs through the stock source at f_80164_ with no output capture,
				// since only its side effects are wanted.
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/cursedfate Addon InnateMenuControl @s");
				}
				entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TextureOveride = true;
					capability.syncPlayerVariables(entity);
				});
			}
			// Codes 113 through 118 map in order to the six ability procedures, 113 to the first
			// and 118 to the sixth. A value inside the range that matches no exact branch, such as
			// 113.5, calls nothing, not even the unpress procedure.
			if ((entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast >= 113.0
					&& (entity
							.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast <= 118.0))) {
				if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 113.0)) {
					Ability1Procedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 114.0)) {
					Ability2Procedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 115.0)) {
					Ability3Procedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 116.0)) {
					Ability4Procedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 117.0)) {
					Ability5Procedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast == 118.0)) {
					Ability6Procedure.execute(world, x, y, z, entity);
				}
			} else {
				// Any code outside the range, including the 0 from a failed parse, releases the
				// pressed ability.
				AbilityUnpressProcedure.execute(world, x, y, z, entity);
			}
		}
		// Same structure as the ToothManipulation branch, with the soul ability names and the
		// Stalk, Massacre, FallowWill, SoulKilling, UnMask and Domain procedures for 113 to 118.
		if (entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CursedfateModVariables.PlayerVariables()).Technique.equals("SoulEater")) {
			if (entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).Cursedfateinnatemenuopened
							.equals("true")) {
				SoulAbiltiesNamesProcedure.execute(entity);
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/cursedfate Addon InnateMenuControl @s");
				}
				entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TextureOveride = true;
					capability.syncPlayerVariables(entity);
				});
			}
			// Exact equality on doubles works here because the parsed code is compared against
			// whole-number literals.
			if ((entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
					.CursedfateAbilityToCast >= 113.0
					&& (entity
							.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast <= 118.0))) {
				if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 113.0)) {
					AbilityStalkProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 114.0)) {
					AbilityMassacreProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 115.0)) {
					AbilityFallowWillProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 116.0)) {
					AbilitySoulKillingProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 117.0)) {
					AbilityUnMaskProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 118.0)) {
					AbilityDomainProcedure.execute(world, x, y, z, entity);
				}
			} else {
				AbilityUnpressProcedure.execute(world, x, y, z, entity);
			}
		}
		// ChaosQuartet uses its own ability names but dispatches to the same six procedures as
		// SoulEater; a technique other than the three handled here calls neither any ability nor
		// unpress.
		if (entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CursedfateModVariables.PlayerVariables()).Technique.equals("ChaosQuartet")) {
			if (entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).Cursedfateinnatemenuopened
							.equals("true")) {
				ChaosAbiltiesNamesProcedure.execute(entity);
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/cursedfate Addon InnateMenuControl @s");
				}
				entity.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TextureOveride = true;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity
					.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
					.CursedfateAbilityToCast >= 113.0
					&& (entity
							.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables()).CursedfateAbilityToCast <= 118.0))) {
				if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 113.0)) {
					AbilityStalkProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 114.0)) {
					AbilityMassacreProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 115.0)) {
					AbilityFallowWillProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 116.0)) {
					AbilitySoulKillingProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 117.0)) {
					AbilityUnMaskProcedure.execute(world, x, y, z, entity);
				} else if ((entity
						.getCapability(ChiefsCursedFateAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ChiefsCursedFateAddonModVariables.PlayerVariables())
						.CursedfateAbilityToCast == 118.0)) {
					AbilityDomainProcedure.execute(world, x, y, z, entity);
				}
			} else {
				AbilityUnpressProcedure.execute(world, x, y, z, entity);
			}
		}
		// The reroll flag is read fresh through a command, and the block is entered only when the
		// printed output is exactly true.
		if ((new Object() {
			public String getResult(Entity ent, String command) {
				StringBuilder result = new StringBuilder();
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
					CommandSource consumer = new CommandSource() {
						@Override
						public void m_213846_(Component message) {
							result.append(message.getString());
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
					ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
							ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null,
							4, ent.m_7755_().getString(), ent.m_5446_(),
							ent.m_9236_().m_7654_(), ent), command);
				}
				return result.toString();
			}
		}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s RerollCustomCT")).equals("true")) {
			// Sends a command that sets the reroll flag to false before the technique is copied,
			// so the copy is requested on this tick only.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						"/cursedfate Addon SetTechniqueReroll false @s");
			}
			// Copies the base mod's technique into the addon's variables.
			SetTechniqueToVariableProcedure.execute(world, entity);
		}

		// The string literal comes first in equals, so a null Technique fails the test instead of
		// throwing.
		if ("SoulEater".equals((entity
				.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null))
				.orElse(new CursedfateModVariables.PlayerVariables()).Technique)) {

			// ===== DOMAIN SURE-HIT EVERY 1 SECOND (20 ticks) =====
			entity.getPersistentData().m_128347_("SoulDomainSureHitTimer",
					entity.getPersistentData().m_128459_("SoulDomainSureHitTimer") + 1);
			// The timer lives in persistent data as a double and grows by one each tick. When it
			// reaches 20 it is reset to 0, so the body below runs on every 20th tick: counts of 1
			// through 19 skip it, and 20 runs it.
			if (entity.getPersistentData().m_128459_("SoulDomainSureHitTimer") >= 20) {
				entity.getPersistentData().m_128347_("SoulDomainSureHitTimer", 0);

				// Refresh the player's domain info
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					// Asks the base mod to refresh domain info before the two queries below read
					// it.
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel server ? server : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/cursedfate Addon UpdateDomainInfo @s");
				}
				String inDomain = new Object() {

					public String getResult(Entity ent, String command) {
						StringBuilder result = new StringBuilder();
						if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
							CommandSource consumer = new CommandSource() {
								@Override
								public void m_213846_(Component message) {
									result.append(message.getString());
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
							ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
									ent.m_20155_(), ent.m_9236_() instanceof ServerLevel server ? server : null,
									4, ent.m_7755_().getString(), ent.m_5446_(),
									ent.m_9236_().m_7654_(), ent), command);
						}
						return result.toString();
					}
				}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s ReturnPlayerInHisOwnDomain");
				// Leaving here returns from the whole method; this is fine only because this is
				// the last block in execute.
				if (!"true".equals(inDomain)) return;
				// The domain entity's UUID is read as printed text and parsed next.
				String domainUUID = new Object() {
					public String getResult(Entity ent, String command) {
						StringBuilder result = new StringBuilder();
						if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
							CommandSource consumer = new CommandSource() {
								@Override
								public void m_213846_(Component message) {
									result.append(message.getString());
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
							ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
									ent.m_20155_(), ent.m_9236_() instanceof ServerLevel server ? server : null,
									4, ent.m_7755_().getString(), ent.m_5446_(),
									ent.m_9236_().m_7654_(), ent), command);
						}
						return result.toString();
					}
				}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s DomainEntityUUID");

				// Resolve the domain entity, used by both the FX and the sure-hit logic.
				Entity domainEntity = null;
				// An empty or malformed string makes fromString throw. The exception is swallowed
				// and domainEntity stays null, which ends this tick's domain work at the check
				// below.
				try {
					UUID uuid = UUID.fromString(domainUUID);
					if (world instanceof ServerLevel serverLevel) {
						domainEntity = serverLevel.m_8791_(uuid);
					}
				} catch (Exception e) {
					// UUID was empty, invalid, or could not be found in this world
				}
				// Also covers a world that is not a ServerLevel, or a UUID with no matching
				// entity.
				if (domainEntity == null) return;

				// Domain FX, run as the domain entity at its position
				if (domainEntity != null && entity.m_9236_() instanceof ServerLevel serverLevel) {
					// Builds a command source from the server's own stack but pinned to the domain
					// entity, its position and this level, so @s in the effect command is the
					// domain entity rather than the player.
					serverLevel.m_7654_().m_129892_().m_230957_(
						serverLevel.m_7654_().m_129893_()
							.m_81329_(domainEntity)
							.m_81348_(domainEntity.m_20182_())
							.m_81327_(serverLevel)
							.m_81324_(),
						"photon fx photon:domainflowereffect entity @s 0 0 0 0 0 0 1 1 1 0 true false none");
				}

				// Every living entity within 28 blocks of the domain is marked and stalked by the owner.
				AABB area = new AABB(domainEntity.m_20183_()).m_82400_(28);
				// The query box is a cube 28 blocks out from the domain entity's block position.
				// The distance test below trims it to a sphere, so a target 25 blocks along two
				// axes (about 35.4 away) is skipped.
				for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, area)) {
					if (target == entity) continue;
					if (target.m_20270_(domainEntity) > 28f) continue;

					// Both effects last 60 ticks at amplifier 0, longer than the 20-tick refresh,
					// so they stay on without a gap while the target remains in range.
					target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, true, false));
					target.m_7292_(new MobEffectInstance(ModEffects.STALK.get(), 60, 0, true, false));
					// Records the player's UUID on the target, overwriting any earlier owner each
					// pass.
					target.getPersistentData().m_128362_("StalkOwner", entity.m_20148_());

				}

				// Sure-hit within 5 blocks of the player: 5 damage per hit and stacking
				// Soul Damaged; a target already at amplifier 7 is killed instead.
				// Targets with Simple Domain are immune.
				AABB sureHitArea = entity.m_20191_().m_82400_(5);
				// The box is the player's bounding box inflated by 5, then narrowed by the
				// distance check to targets within 5 blocks of the player.
				for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, sureHitArea)) {
					if (target == entity) continue;
					if (target.m_20270_(entity) > 5f) continue;
					// Targets with Simple Domain get no damage, no Soul Damaged and no
					// projectiles.
					boolean immune = target.m_21023_(CursedfateModMobEffects.SIMPLE_DOMAIN.get());
					if (immune) continue;

					if (entity instanceof LivingEntity attacker) {
						// The 5 damage is dealt on every pass, before the stack check, including
						// the pass that turns lethal.
						target.m_6469_(target.m_269291_().m_269333_(attacker), 5.0F);
					}

					// Check prior Soul Damaged state
					MobEffectInstance soul = target.m_21124_(ModEffects.SOULDAMAGED.get());
					int amplifier = 0;
					if (soul != null) {
						amplifier = soul.m_19564_() + 1;
					}

					// Any target that already holds amplifier 7 or more takes the lethal branch
					// instead of getting a higher stack.
					if (amplifier >= 8) {
						// Lethal hit, credited to the player
						if (entity instanceof LivingEntity le) {
							// Float.MAX_VALUE damage is credited to the player as the attacker, so
							// the kill is attributed to them.
							target.m_6469_(target.m_269291_().m_269333_(le), Float.MAX_VALUE);
						}
					} else {
						// Apply or escalate Soul Damaged
						target.m_7292_(new MobEffectInstance(ModEffects.SOULDAMAGED.get(), 200, amplifier, false, true));  // 10 seconds
					}

					// Five soul-drain projectiles are spawned per hit target, owned by the player;
					// the cast to LivingEntity assumes the ticking entity is a player.
					if (world instanceof ServerLevel serverWorld && !target.m_21023_(CursedfateModMobEffects.SIMPLE_DOMAIN.get())) {
						for (int i = 0; i < 5; i++) {
							SoulDrainEntity proj = new SoulDrainEntity(serverWorld, (LivingEntity) entity);
							// Each projectile starts at the target's x and z, at the target's
							// m_20188_ height minus 0.1.
							proj.m_6034_(target.m_20185_(), target.m_20188_() - 0.1, target.m_20189_());
							// Random direction, uniform over the unit sphere
							double theta = serverWorld.f_46441_.m_188500_() * Math.PI * 2;
							// Taking phi as acos(2u - 1) makes cos(phi) uniform on -1..1, which
							// spreads directions evenly over the sphere; u = 0.5 gives phi = pi/2
							// and a horizontal shot.
							double phi = Math.acos(2 * serverWorld.f_46441_.m_188500_() - 1);
							double dx = Math.sin(phi) * Math.cos(theta);
							double dy = Math.cos(phi);
							double dz = Math.sin(phi) * Math.sin(theta);
							// Launched at speed 0.4 along the unit vector with zero inaccuracy, so
							// the random direction is not perturbed further.
							proj.m_6686_(dx, dy, dz, 0.4f, 0.0f);
							serverWorld.m_7967_(proj);
						}
					}
				}
			} // sureHit timer
		} // SoulEater block
	}

	/**
	 * Runs a command and parses its printed output as a double; empty output or any parse or
	 * command failure gives 0.
	 */
	private static double getNumberResult(Entity entity, String command) {
		try {
			return Double.parseDouble(new Object() {
				public String getResult(Entity ent, String command) {
					StringBuilder result = new StringBuilder();
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
						CommandSource consumer = new CommandSource() {
							@Override
							public void m_213846_(Component message) {
								result.append(message.getString());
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
						ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(consumer, ent.m_20182_(),
								ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null,
								4, ent.m_7755_().getString(), ent.m_5446_(),
								ent.m_9236_().m_7654_(), ent), command);
					}
					return result.toString();
				}
			}.getResult(entity, command));
		} catch (Exception e) {
			return 0;
		}
	}
}

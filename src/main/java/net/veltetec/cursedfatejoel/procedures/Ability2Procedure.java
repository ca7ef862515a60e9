/*
 * Casts a tooth-projectile ability for an entity, using text read back from "/cursedfate Datapack
 * ReturnAndPrint" commands as its inputs. It first checks that CursedEnegry covers a cost of 35
 * plus 0.6 times Output, and that the persistent "simpleCheck" flag is unset. If so, it sets the
 * flag, runs AddCursedEnergy with the negated cost, and runs SetCooldown with 12. MaximumOutput
 * then picks large teeth with a shockwave effect or small teeth with an uppercut1 effect. Both
 * branches spread projectiles in a ring or a sphere, may add ground chunks when Chant is on, and
 * end with particles and two sounds.
 */
package net.veltetec.cursedfatejoel.procedures;

import java.text.DecimalFormat;

import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.entity.custom.LargeToothProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class Ability2Procedure {
	/**
	 * Needs a LevelAccessor and an Entity; x, y and z are not read, and every position comes from
	 * the entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Without an entity there is nothing to query or spawn from, so the call does nothing.
		if (entity == null)
			return;
		// Cast test: 35 + Output * 0.6 must not exceed CursedEnegry. For example, Output 50 gives
		// 35 + 30 = 65, so CursedEnegry must be at least 65. Any reading that fails to parse
		// counts as 0, so in that case the cost falls back to 35.
		if (35 + new Object() {
			// Parses the trimmed command text as a double and swallows any parse exception,
			// returning 0 instead.
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			// Same capture logic as executeCommandGetResult below, repeated inline. It returns all
			// text the command printed to its source, concatenated.
			public String getResult(Entity _ent, String command) {
				StringBuilder _retval = new StringBuilder();
				// When this guard fails, no command runs and the result stays empty. The caller's
				// parse then falls back to 0.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource _dataConsumer = new CommandSource() {
						public void m_213846_(Component component) {
							// Each printed message is appended with no separator, so a command
							// that prints more than once yields joined text that may no longer
							// parse.
							_retval.append(component.getString());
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
					// Runs the command as the entity, from its position and rotation, at
					// permission level 4, with the capturing source receiving the output.
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), command);
				}
				return _retval.toString();
			}
		}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output")) * 0.6 <= new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getResult(Entity _ent, String command) {
				StringBuilder _retval = new StringBuilder();
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource _dataConsumer = new CommandSource() {
						public void m_213846_(Component component) {
							_retval.append(component.getString());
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
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), command);
				}
				return _retval.toString();
			}
		}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry")) && !entity.getPersistentData().m_128471_("simpleCheck")) {
			// The flag is set before the cost is paid. This method only ever sets it, so it stays
			// set on the entity's persistent data after the cast.
			entity.getPersistentData().m_128379_("simpleCheck", true);
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				// Deducts the cost by running AddCursedEnergy with a negative amount. Output is
				// queried a third time here rather than reused from the test.
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						("/cursedfate Addon AddCursedEnergy @s -" + new DecimalFormat("#").format(35 + new Object() {
							double convert(String s) {
								try {
									return Double.parseDouble(s.trim());
								} catch (Exception e) {
								}
								return 0;
							}
						}.convert(new Object() {
							public String getResult(Entity _ent, String command) {
								StringBuilder _retval = new StringBuilder();
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
									CommandSource _dataConsumer = new CommandSource() {
										public void m_213846_(Component component) {
											_retval.append(component.getString());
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
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), command);
								}
								return _retval.toString();
							}
						}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output")) * 0.6)));
			}
			// The cooldown of 12 is applied whenever the cast test passed, before any projectile
			// is made.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						"/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(12));
			}
			// Only the exact text "true" selects the large-teeth branch; any other output,
			// including surrounding whitespace, falls to the else branch.
			if (new Object() {
				public String getResult(Entity _ent, String command) {
					StringBuilder _retval = new StringBuilder();
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						CommandSource _dataConsumer = new CommandSource() {
							public void m_213846_(Component component) {
								_retval.append(component.getString());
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
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(),
								_ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), command);
					}
					return _retval.toString();
				}
			}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput").equals("true")) {
				// Spawning needs a ServerLevel and a LivingEntity shooter. If either check fails,
				// the cost and cooldown above have still been applied.
				if (world instanceof ServerLevel level && entity instanceof LivingEntity shooter) {
				    // The TEETHING effect switches the spread from a random sphere to a
				    // near-horizontal ring.
				    boolean bitingArmor = shooter.m_21023_(ModEffects.TEETHING.get());
				    boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
				    boolean chant = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Chant").equals("true");
				    // Flow adds 10 projectiles on top of the random base count.
				    int projectileCount = 20 + level.f_46441_.m_188503_(10);
				    if (flow) projectileCount += 10;
				    for (int i = 0; i < projectileCount; i++) {
				        LargeToothProjEntity proj = new LargeToothProjEntity(level, shooter);
				        // InnateDamageBoost is re-queried and parsed for every projectile, so the
				        // command runs once per projectile.
				        float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
				        // Large teeth deal 12 plus the boost; a boost of 3 gives 15.
				        float damage = 12.0f + innate;
				        float speed = 1.5f;
				        // Flow raises speed from 1.5 to 2.5.
				        if (flow) speed += 1.0f;
				        proj.setBaseDamage(damage);
				        if (bitingArmor) {
				            // horizontal ring with a slight vertical spread
				            proj.m_6034_(shooter.m_20185_(), shooter.m_20188_()-0.1, shooter.m_20189_());
				            // The angle covers a full turn, so cos and sin give a unit horizontal
				            // vector.
				            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
				            double dx = Math.cos(angle);
				            double dz = Math.sin(angle);
				            // A draw between 0 and 1 shifted by 0.5 and scaled by 0.3 keeps dy
				            // between -0.15 and 0.15, a shallow tilt off the ring.
				            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.3;
				            proj.m_6686_(dx, dy, dz, speed, 0.0f);
				            level.m_7967_(proj);
				            // The shockwave effect command is issued once per projectile, sourced
				            // from the shooter at its current position.
				            if (!level.m_5776_()) {
				                (level.m_7654_()).m_129892_().m_230957_(
				                    (level.m_7654_()).m_129893_()
				                        .m_81329_(shooter)
				                        .m_81348_(shooter.m_20182_())
				                        .m_81327_(level)
				                        .m_81324_(),
				                    "photon fx photon:shockwave entity @s 0 0 0 0 0 0 1 true true"
				                );
				            }
				        } else {
				            // uniformly random direction on the unit sphere
				            proj.m_6034_(shooter.m_20185_(), shooter.m_20188_()-0.1, shooter.m_20189_());
				            double theta = level.f_46441_.m_188500_() * Math.PI * 2;
				            // Feeding acos a value spread evenly over -1..1 makes cos(phi), and so
				            // dy, even over -1..1. A draw of 0.5 gives phi = pi/2, so dy = 0 and
				            // the tooth flies horizontally; a draw of 0 gives dy = -1, straight
				            // down.
				            double phi = Math.acos(2 * level.f_46441_.m_188500_() - 1);
				            double dx = Math.sin(phi) * Math.cos(theta);
				            double dy = Math.cos(phi);
				            double dz = Math.sin(phi) * Math.sin(theta);
				            proj.m_6686_(dx, dy, dz, speed, 0.0f);
				            level.m_7967_(proj);
				            if (!level.m_5776_()) {
				                (level.m_7654_()).m_129892_().m_230957_(
				                    (level.m_7654_()).m_129893_()
				                        .m_81329_(shooter)
				                        .m_81348_(shooter.m_20182_())
				                        .m_81327_(level)
				                        .m_81324_(),
				                    "photon fx photon:shockwave entity @s 0 0 0 0 0 0 1 true true"
				                );
				            }
				        }
				    }
				    // Chant adds a random number of ground chunks around the shooter, starting
				    // from 6.
				    if (chant) {
				        int chunks = 6 + level.f_46441_.m_188503_(4);
				        double radius = 6.0;
				        for (int i = 0; i < chunks; i++) {
				            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
				            // Distance scales the draw by the 6-block radius, so a draw of 0.5
				            // places a chunk 3 blocks from the shooter horizontally.
				            double dist = level.f_46441_.m_188500_() * radius;
				            double offsetX = Math.cos(angle) * dist;
				            double offsetZ = Math.sin(angle) * dist;
				            // The search starts 5 blocks above the shooter's m_20186_() height at
				            // the chosen offset.
				            BlockPos pos = BlockPos.m_274561_(
				                    shooter.m_20185_() + offsetX,
				                    shooter.m_20186_() + 5,
				                    shooter.m_20189_() + offsetZ
				            );
				            // move down to the first non-air block
				            while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
				                pos = pos.m_7495_();
				            }
				            ToothProjBlockEntity chunk = new ToothProjBlockEntity(level, shooter);
				            // This reads the boost, but chunk damage here stays fixed at 4.
				            float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
				            float damage = 4.0f;
				            chunk.setBaseDamage(damage);
				            // The chunk is centred on the block in x and z and set half a block
				            // below the found block's y.
				            chunk.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() - 0.5, pos.m_123343_() + 0.5);
				            level.m_7967_(chunk);
				        }
				    }
				    // Particles and both sounds play once per cast, after all projectiles and
				    // chunks exist, at the shooter's position.
				    level.m_8767_(ModParticles.TOOTH_SHARD_PARTICLES.get(), shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_(),
				            15, 0.15, 0.15, 0.15, 0.1);
				    level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0f, 1.4f);
				    level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5f, 2.0f);
				}
			} else {
				// Same flow as the large-teeth branch, but with ToothProjEntity, base damage 4 and
				// the uppercut1 effect.
				if (world instanceof ServerLevel level && entity instanceof LivingEntity shooter) {
				    boolean bitingArmor = shooter.m_21023_(ModEffects.TEETHING.get());
				    boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
				    boolean chant = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Chant").equals("true");
				    int projectileCount = 20 + level.f_46441_.m_188503_(10);
				    if (flow) projectileCount += 10;
				    for (int i = 0; i < projectileCount; i++) {
				        ToothProjEntity proj = new ToothProjEntity(level, shooter);
				        float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
				        // Small teeth deal 4 plus the boost; a boost of 3 gives 7.
				        float damage = 4.0f + innate;
				        proj.setBaseDamage(damage);
				        float speed = 1.5f;
				        if (flow) speed += 1.0f;
				        if (bitingArmor) {
				            // horizontal ring with a slight vertical spread
				            proj.m_6034_(shooter.m_20185_(), shooter.m_20188_()-0.1, shooter.m_20189_());
				            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
				            double dx = Math.cos(angle);
				            double dz = Math.sin(angle);
				            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.3;
				            proj.m_6686_(dx, dy, dz, speed, 0.0f);
				            level.m_7967_(proj);
				            if (!level.m_5776_()) {
				                (level.m_7654_()).m_129892_().m_230957_(
				                    (level.m_7654_()).m_129893_()
				                        .m_81329_(shooter)
				                        .m_81348_(shooter.m_20182_())
				                        .m_81327_(level)
				                        .m_81324_(),
				                    "photon fx photon:uppercut1 entity @s 0 0 0 0 0 0 1 true true"
				                );
				            }
				        } else {
				            // uniformly random direction on the unit sphere
				            proj.m_6034_(shooter.m_20185_(), shooter.m_20188_()-0.1, shooter.m_20189_());
				            double theta = level.f_46441_.m_188500_() * Math.PI * 2;
				            double phi = Math.acos(2 * level.f_46441_.m_188500_() - 1);
				            double dx = Math.sin(phi) * Math.cos(theta);
				            double dy = Math.cos(phi);
				            double dz = Math.sin(phi) * Math.sin(theta);
				            proj.m_6686_(dx, dy, dz, speed, 0.0f);
				            level.m_7967_(proj);
				        }
				        // The ring case has already run it above.
				        if (!bitingArmor && !level.m_5776_()) {
				            (level.m_7654_()).m_129892_().m_230957_(
				                (level.m_7654_()).m_129893_()
				                    .m_81329_(shooter)
				                    .m_81348_(shooter.m_20182_())
				                    .m_81327_(level)
				                    .m_81324_(),
				                "photon fx photon:uppercut1 entity @s 0 0 0 0 0 0 1 true true"
				            );
				        }
				    }
				    if (chant) {
				        int chunks = 6 + level.f_46441_.m_188503_(4);
				        double radius = 6.0;
				        for (int i = 0; i < chunks; i++) {
				            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
				            double dist = level.f_46441_.m_188500_() * radius;
				            double offsetX = Math.cos(angle) * dist;
				            double offsetZ = Math.sin(angle) * dist;
				            BlockPos pos = BlockPos.m_274561_(
				                    shooter.m_20185_() + offsetX,
				                    shooter.m_20186_() + 5,
				                    shooter.m_20189_() + offsetZ
				            );
				            // move down to the first non-air block
				            while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
				                pos = pos.m_7495_();
				            }
				            ToothProjBlockEntity chunk = new ToothProjBlockEntity(level, shooter);
				            float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
				            // Chunks here use a fixed 2 damage, set after the chunk has been added
				            // to the level.
				            float damage = 2.0f;
				            chunk.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() - 0.5, pos.m_123343_() + 0.5);
				            level.m_7967_(chunk);
				            chunk.setBaseDamage(damage);
				        }
				    }
				    level.m_8767_(ModParticles.TOOTH_SHARD_PARTICLES.get(), shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_(),
				            15, 0.15, 0.15, 0.15, 0.1);
				    level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0f, 1.4f);
				    level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5f, 2.0f);
				}
			}
		}
	}
	/**
	 * Shared helper for reading datapack values as text. It captures everything the command prints
	 * to its source and returns it concatenated.
	 */
	private static String executeCommandGetResult(Entity entity, String command) {
		StringBuilder result = new StringBuilder();
		// On a failed guard, the command is not run and the returned text is empty. Callers that
		// parse this with Float.parseFloat get no number from it.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			CommandSource dataConsumer = new CommandSource() {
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
			// Executes with the same source settings as the inline copies: entity position and
			// rotation, permission level 4, and the entity as executor.
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(
							dataConsumer,
							entity.m_20182_(),
							entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null,
							4,
							entity.m_7755_().getString(),
							entity.m_5446_(),
							entity.m_9236_().m_7654_(),
							entity
					),
					command
			);
		}
		// Returns the captured text untrimmed; trimming is left to the callers.
		return result.toString();
	}
}

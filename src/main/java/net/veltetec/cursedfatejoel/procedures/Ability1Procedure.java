/*
 * Runs a tooth-shooting ability for an entity: it reads the entity's stats by executing
 * /cursedfate Datapack commands and capturing the text they print, checks and deducts a
 * cursed-energy cost, sets a cooldown, then spawns either one blast projectile or a scattered
 * volley of smaller ones. Every stat read goes through a command run at permission level 4 whose
 * CommandSource appends each message to a StringBuilder, so values arrive as text and are parsed
 * or compared to "true". A persistent boolean "simpleCheck" gates the whole ability and is set
 * before any effect runs. Which projectile branch runs depends only on whether the MaximumOutput
 * text is exactly "true".
 */
package net.veltetec.cursedfatejoel.procedures;

import java.text.DecimalFormat;

import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.entity.custom.ToothBlastProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a single static entry point plus a helper; it keeps no state of its own, since all state
 * lives in the entity's persistent data and in what the datapack commands report.
 */
public class Ability1Procedure {
   /**
    * Does nothing for a null entity; otherwise the cost check, the deduction, the cooldown command
    * and the firing run in that order within one call, with x, y and z unused.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity != null) {
         // The cost is 35 plus 0.6 times the Output stat; for example, an Output of 50 gives 35 +
         // 30 = 65, which must not exceed the CursedEnegry value for the ability to fire.
         if (35.0D + (new Object() {
            // Turns captured command text into a number, treating blank or non-numeric text as 0,
            // so a missing Output makes the cost exactly 35.
            double convert(String s) {
               try {
                  return Double.parseDouble(s.trim());
               } catch (Exception e) {
                  return 0.0D;
               }
            }
         }).convert((new Object() {
            // Runs the command as the entity and returns everything it printed joined without
            // separators, so a command that sends two messages yields their concatenated text.
            public String getResult(Entity _ent, String _command) {
               StringBuilder _result = new StringBuilder();
               // On the client or without a server, no command runs and the empty string comes
               // back, which converts to 0 energy; 35 <= 0 is then false, so the ability never
               // fires there.
               if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                  // A throwaway source whose message handler collects the printed output instead
                  // of sending it anywhere, which is how the stat text is read back.
                  CommandSource _dataConsumer = new CommandSource() {
                     public void m_213846_(Component message) {
                        _result.append(message.getString());
                     }

                     public boolean m_6999_() {
                        return true;
                     }

                     public boolean m_7028_() {
                        return true;
                     }

                     public boolean m_6102_() {
                        return false;
                     }
                  };
                  // The stack uses the entity's position, rotation, level and names with
                  // permission level 4, so "@s" in the command resolves to this entity.
                  _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel)_ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), _command);
               }

               return _result.toString();
            }
         }.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output"))) * 0.6D <= (new Object() {
            double convert(String s) {
               try {
                  return Double.parseDouble(s.trim());
               } catch (Exception e) {
                  return 0.0D;
               }
            }
         }).convert((new Object() {
            public String getResult(Entity _ent, String _command) {
               StringBuilder _result = new StringBuilder();
               if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                  CommandSource _dataConsumer = new CommandSource() {
                     public void m_213846_(Component message) {
                        _result.append(message.getString());
                     }

                     public boolean m_6999_() {
                        return true;
                     }

                     public boolean m_7028_() {
                        return true;
                     }

                     public boolean m_6102_() {
                        return false;
                     }
                  };
                  _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel)_ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), _command);
               }

               return _result.toString();
            }
         }.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry"))) && !entity.getPersistentData().m_128471_("simpleCheck")) {
            // Setting the flag before any effect means re-entry during the same action sees it and
            // stops.
            entity.getPersistentData().m_128379_("simpleCheck", true);
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               // Re-reads Output and deducts the cost as a negative amount; DecimalFormat("#")
               // rounds to a whole number with half-even rounding, so 65.0 becomes "-65" and 39.2
               // becomes "-39". Unlike the reads, this command's output is not captured.
               entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon AddCursedEnergy @s -" + (new DecimalFormat("#")).format(35.0D + (new Object() {
                  double convert(String s) {
                     try {
                        return Double.parseDouble(s.trim());
                     } catch (Exception e) {
                        return 0.0D;
                     }
                  }
               }).convert((new Object() {
                  public String getResult(Entity _ent, String _command) {
                     StringBuilder _result = new StringBuilder();
                     if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        CommandSource _dataConsumer = new CommandSource() {
                           public void m_213846_(Component message) {
                              _result.append(message.getString());
                           }

                           public boolean m_6999_() {
                              return true;
                           }

                           public boolean m_7028_() {
                              return true;
                           }

                           public boolean m_6102_() {
                              return false;
                           }
                        };
                        _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel)_ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), _command);
                     }

                     return _result.toString();
                  }
               }.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output"))) * 0.6D));
            }

            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               // The cooldown value 8 is a whole number, so the "#" format just prints "8".
               entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetCooldown " + (new DecimalFormat("#")).format(8L));
            }

            if ((new Object() {
               public String getResult(Entity _ent, String _command) {
                  StringBuilder _result = new StringBuilder();
                  if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                     CommandSource _dataConsumer = new CommandSource() {
                        public void m_213846_(Component message) {
                           _result.append(message.getString());
                        }

                        public boolean m_6999_() {
                           return true;
                        }

                        public boolean m_7028_() {
                           return true;
                        }

                        public boolean m_6102_() {
                           return false;
                        }
                     };
                     _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel)_ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), _command);
                  }

                  return _result.toString();
               }
            }.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput")).equals("true")) {
               if (world instanceof ServerLevel _level) {
                  if (entity instanceof LivingEntity shooter) {
                     // Flow and Chant are each true only when their command prints exactly "true";
                     // here Flow only adds speed, while Chant only triggers recoil.
                     boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
                     boolean chant = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Chant").equals("true");
                     // The maximum-output shot always fires exactly one projectile, so the loop
                     // runs once.
                     int projectileCount = 1;
                     Vec3 look = shooter.m_20154_();
                     if (!_level.m_5776_()) {
                        _level.m_7654_().m_129892_().m_230957_(_level.m_7654_().m_129893_().m_81329_(shooter).m_81348_(shooter.m_20182_()).m_81327_(_level).m_81324_(), "photon fx photon:meleepunch entity @s 0 1.6 0 0 0 0 1 1 1 0 true true forward");
                     }

                     // Chant builds a recoil vector from the look direction with factor -2.25 and
                     // applies it to the shooter before any projectile spawns.
                     if (chant) {
                        Vec3 recoil = look.m_82490_(-2.25D);
                        shooter.m_20256_(shooter.m_20184_().m_82520_(recoil.f_82479_, recoil.f_82480_, recoil.f_82481_));
                        shooter.f_19864_ = true;
                     }

                     for(int i = 0; i < projectileCount; ++i) {
                        ToothBlastProjEntity projectile = new ToothBlastProjEntity(_level, shooter);
                        // This parse has no zero fallback, so an InnateDamageBoost output that is
                        // not a number throws here instead of reading as 0; with a boost of 2 the
                        // damage is 8 + 2 = 10.
                        float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
                        float damage = 8.0F + innate;
                        projectile.setBaseDamage(damage);
                        // Speed is 2.5, or 3.5 with Flow.
                        float speed = 2.5F;
                        if (flow) {
                           speed += 1.0F;
                        }

                        projectile.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
                        // The blast goes along the unmodified look direction with no added
                        // inaccuracy.
                        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, speed, 0.0F);
                        _level.m_7967_(projectile);
                     }

                     SimpleParticleType particle = ModParticles.TOOTH_SHARD_PARTICLES.get();
                     double particleX = shooter.m_20185_();
                     double particleY = shooter.m_20188_();
                     _level.m_8767_(particle, particleX, particleY, shooter.m_20189_(), 15, 0.15, 0.15, 0.15, 0.1);
                     _level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0F, 1.4F);
                     _level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5F, 2.0F);
                  }
               }
            } else if (world instanceof ServerLevel _level) {
               if (entity instanceof LivingEntity shooter) {
                  boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
                  boolean chant = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Chant").equals("true");
                  // The count starts at 2 plus a random term bounded by 5, and Flow adds 2 more on
                  // top.
                  int projectileCount = 2 + _level.f_46441_.m_188503_(5);
                  if (flow) {
                     projectileCount += 2;
                  }

                  Vec3 look = shooter.m_20154_();
                  if (chant) {
                     Vec3 recoil = look.m_82490_(-2.25D);
                     shooter.m_20256_(shooter.m_20184_().m_82520_(recoil.f_82479_, recoil.f_82480_, recoil.f_82481_));
                     // As in the blast branch, recoil is applied before the effect command and
                     // before the projectiles spawn.
                     shooter.f_19864_ = true;
                  }

                  if (!_level.m_5776_()) {
                     _level.m_7654_().m_129892_().m_230957_(_level.m_7654_().m_129893_().m_81329_(shooter).m_81348_(shooter.m_20182_()).m_81327_(_level).m_81324_(), "photon fx photon:meleepunch entity @s 0 1.6 0 0 0 0 1 1 1 0 true true forward");
                  }

                  for(int i = 0; i < projectileCount; ++i) {
                     ToothProjEntity projectile = new ToothProjEntity(_level, shooter);
                     // The boost is re-read by command for every projectile, so each tooth takes
                     // its own lookup; a boost of 2 gives 6 + 2 = 8 damage.
                     float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
                     float damage = 6.0F + innate;
                     projectile.setBaseDamage(damage);
                     // The base spread is 0.1 and speed is 1.5; Flow raises them to 0.2 and 2.5.
                     double spread = 0.1;
                     float speed = 1.5F;
                     projectile.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
                     if (flow) {
                        spread += 0.1;
                     }

                     if (flow) {
                        speed += 1.0F;
                     }

                     // Each projectile gets a random offset on its aim, scaled by spread
                     // Each axis of the aim gets its own draw, so the shot scatters around the
                     // look direction rather than only along it.
                     double aimX = look.f_82479_ + (_level.f_46441_.m_188500_() - 0.5) * spread;
                     double aimY = look.f_82480_ + (_level.f_46441_.m_188500_() - 0.5) * spread;
                     double aimZ = look.f_82481_ + (_level.f_46441_.m_188500_() - 0.5) * spread;
                     // The scattered aim is passed on unnormalized with the branch's speed and
                     // zero extra inaccuracy, so all the scatter comes from the three offsets
                     // above.
                     projectile.m_6686_(aimX, aimY, aimZ, speed, 0.0F);
                     _level.m_7967_(projectile);
                  }

                  // The particle and sound effects play once per cast at the shooter, not once per
                  // projectile.
                  SimpleParticleType particle = ModParticles.TOOTH_SHARD_PARTICLES.get();
                  double particleX = shooter.m_20185_();
                  double particleY = shooter.m_20188_();
                  _level.m_8767_(particle, particleX, particleY, shooter.m_20189_(), 15, 0.15, 0.15, 0.15, 0.1);
                  _level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0F, 1.4F);
                  _level.m_5594_(null, shooter.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5F, 2.0F);
               }
            }
         }

      }
   }

   // Runs a command as the entity and returns the chat output it produced
   private static String executeCommandGetResult(Entity entity, String command) {
      // Output is gathered into this builder by the message handler, so the result is the
      // concatenation of every message the command sends.
      StringBuilder result = new StringBuilder();
      // Off the server, or without a server, no command runs and the empty string is returned,
      // which never equals "true" and fails Float.parseFloat.
      if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
         CommandSource dataConsumer = new CommandSource() {
            public void m_213846_(Component message) {
               result.append(message.getString());
            }

            public boolean m_6999_() {
               return true;
            }

            public boolean m_7028_() {
               return true;
            }

            public boolean m_6102_() {
               return false;
            }
         };
         // Uses the same level-4 stack as the inline readers, so "@s" targets this entity.
         entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(dataConsumer, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
      }

      return result.toString();
   }
}

/*
 * Runs a timed slash ability for an entity. The first call checks cursed energy and the held
 * ability's cooldown, and only arms a timer in the entity's persistent data. Each later call
 * counts that timer down, hits entities and breaks blocks in a flat box around the entity. The
 * last call clears the state and sets a cooldown. Stats and flags come from
 * executeCommandGetResult, which runs a cursedfate command and captures its printed text, so every
 * value is read fresh on each call. The keys slashActive, slashTimer and slashTick are the same
 * ones Ability6Procedure uses, so the two procedures share one running state per entity.
 */
package net.veltetec.cursedfatejoel.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityCooldownSetProcedure;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Ability5Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        CompoundTag data = entity.getPersistentData();

        // === State ===
        boolean active = data.m_128471_("slashActive");
        int timer = data.m_128451_("slashTimer");
        int tick  = data.m_128451_("slashTick");

        // === Stats ===
        double output = 0;
        double cursedEnergy = 0;
        // Any failure, including the empty string returned off the server, is swallowed by these
        // catches and leaves the stat at 0.
        try { output = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output")); } catch (Exception e) {}
        try { cursedEnergy = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry")); } catch (Exception e) {}

        // The start threshold grows with Output: Output 50 gives 100 + 30 = 130. It is only
        // compared here, never deducted; energy is drained later by the per-10-call charge. Once
        // the ability is active the check is skipped, so low energy does not cut a run short.
        double cost = 100 + (output * 0.6);
        if (!active && cursedEnergy < cost) return;

        // === Start ===
        if (!active) {
            CursedfateModVariables.PlayerVariables vars =
                    entity
                            .getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(null);

            if (vars != null) {
                // The cooldown field is picked by name from the held ability number, so
                // AbilityNumHeld 5.0 reads abilitycooldown5. A positive value blocks the start. If
                // the reflective lookup or read throws for any reason, the exception is swallowed
                // and the start goes ahead.
                String slot = "abilitycooldown" + (int) vars.AbilityNumHeld;
                try {
                    Field field = CursedfateModVariables.PlayerVariables.class.getDeclaredField(slot);
                    double cd = field.getDouble(vars);
                    if (cd > 0) return;
                } catch (Exception e) {}
            }
            // Flow doubles the run from 30 to 60 active calls.
            boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");
            int durationMultiplier = 1;
            if (flow) {
                durationMultiplier = 2;
                
            }

            // Starting only arms the state and returns. No damage, effect or energy cost happens
            // on this call.
            data.m_128379_("slashActive", true);
            data.m_128405_("slashTimer", 30 *(durationMultiplier));
            data.m_128405_("slashTick", 0);
            return;
        }

        // === Active logic ===
        timer--;
        // The counters are advanced and stored before the server and living checks below, so the
        // run still expires on calls that return early there.
        tick++;

        data.m_128405_("slashTimer", timer);
        data.m_128405_("slashTick", tick);

        // With timer 30, the 30th active call reaches 0 here and ends the run before any effect,
        // so 29 calls deal damage. The 20 is the value handed to the shared cooldown procedure.
        if (timer <= 0) {
            data.m_128379_("slashActive", false);
            data.m_128405_("slashTimer", 0);
            data.m_128405_("slashTick", 0);
            AbilityCooldownSetProcedure.execute(world, entity, 20);
            return;
        }

        // Everything below needs a server level and a living caster; other calls only advance the
        // counters.
        if (!(world instanceof ServerLevel level)) return;
        if (!(entity instanceof LivingEntity shooter)) return;

        // === Flags ===
        boolean Max = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput").equals("true");

        // Flow is read again because the start-time value is not stored; here it only changes the
        // bleed in the normal branch.
        boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow").equals("true");

        // The innate bonus stays 0 when the command prints nothing parseable.
        float innate = 0;
        try {
            innate = Float.parseFloat(
                    executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost")
            );
        } catch (Exception e) {}

        // === BASE SAW DAMAGE ===
        double damage = 2 + innate;

        // === MAX MODE MODIFIER ===
        if (Max) {
            // Example: innate 3 gives 5 damage, or 6 in maximum output. The DecimalFormat pattern
            // "#" sends it as a whole number.
            damage *= 1.2;
        }
        // Hit and block-breaking boxes are centred 1.3 above the entity's position.
        Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1.3, entity.m_20189_());

                if (Max) { 
                
             if (!level.m_5776_()) {
    level.m_7654_().m_129892_().m_230957_(
        level.m_7654_().m_129893_().m_81329_(shooter)
            .m_81348_(shooter.m_20182_())
            .m_81327_(level)
            .m_81324_(),
            "photon fx photon:backslashuppercut entity @s 0 1.3 0 ~ ~ ~ 0.8 0.8 0.8 0 true true forward"
    );
}
            
                
                shooter.m_21011_(InteractionHand.MAIN_HAND, true);
                // The hit box is 9 by 0.2 by 9 around center, so only entities crossing that thin
                // layer are hit; the filter leaves out the caster.
                List<Entity> targets = world.m_6443_(Entity.class,
                        new AABB(center, center).m_82377_(4.5, 0.1, 4.5),
                        e -> e != entity);

                for (Entity t : targets) {
                    // Damage is dealt by running a cursedfate command as the target itself at
                    // permission level 4. Here @s is the victim and the caster's name is passed as
                    // an argument.
                    if (!t.m_9236_().m_5776_() && t.m_20194_() != null) {
                    t.m_20194_().m_129892_().m_230957_(
                            new CommandSourceStack(
                                    CommandSource.f_80164_,
                                    t.m_20182_(),
                                    t.m_20155_(),
                                    t.m_9236_() instanceof ServerLevel ? (ServerLevel) t.m_9236_() : null,
                                    4,
                                    t.m_7755_().getString(),
                                    t.m_5446_(),
                                    t.m_20194_(),
                                    t
                            ),
                            "/cursedfate Addon DealDamageInnate @s " +
                                    shooter.m_7755_().getString() + " " +
                                    new DecimalFormat("#").format(damage)
                    );
                    }
                    
                    if (t instanceof LivingEntity target) {
                        // Bleeding effect (100 ticks = 5 seconds, amplifier 2 = bleeding III)
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                net.veltetec.cursedfatejoel.effect.ModEffects.BLEEDING.get(),
                                100,
                                2,
                                false,
                                true
                        ));
                    }
                }
                
                // Slash particles for max output mode
                level.m_8767_(
    net.veltetec.cursedfatejoel.Partciles.ModParticles.TOOTH_SHARD_PARTICLES.get(),
    shooter.m_20185_(),
    shooter.m_20188_(),
    shooter.m_20189_(),
    15,
    0.15,
    0.15,
    0.15,
    1.0
);
            } else {
                
                
                 // Normal mode uses a smaller effect scale and a 6 by 0.2 by 6 hit box.
                 if (!level.m_5776_()) {
        level.m_7654_().m_129892_().m_230957_(
            level.m_7654_().m_129893_().m_81329_(shooter)
                .m_81348_(shooter.m_20182_())
                .m_81327_(level)
                .m_81324_(),
            "photon fx photon:backslashuppercut entity @s 0 1.3 0 ~ ~ ~ 0.5 0.5 0.5 0 true true forward"
        );
    }
                
                shooter.m_21011_(InteractionHand.MAIN_HAND, true);

                List<Entity> targets = world.m_6443_(Entity.class,
        new AABB(center, center).m_82377_(3.0, 0.1, 3.0),
        e -> e != entity);

        for (Entity t : targets) {
            if (!t.m_9236_().m_5776_() && t.m_20194_() != null) {
            t.m_20194_().m_129892_().m_230957_(
                new CommandSourceStack(
                    CommandSource.f_80164_,
                    t.m_20182_(),
                    t.m_20155_(),
                    t.m_9236_() instanceof ServerLevel ? (ServerLevel) t.m_9236_() : null,
                    4,
                    t.m_7755_().getString(),
                    t.m_5446_(),
                    t.m_20194_(),
                    t
                ),
                "/cursedfate Addon DealDamageInnate @s " +
                        shooter.m_7755_().getString() + " " +
                        new DecimalFormat("#").format(damage)
            );
            }
            // Flow turns the normal-mode bleed into 200 ticks at amplifier 1, instead of 100 ticks
            // at amplifier 0.
            if (flow) {
                 if (t instanceof LivingEntity target) {
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                net.veltetec.cursedfatejoel.effect.ModEffects.BLEEDING.get(),
                                200,
                                1,
                                false,
                                true
                        ));
                    }
            } else {
                
            if (t instanceof LivingEntity target) {
                        // Bleeding effect for normal mode (100 ticks = 5 seconds, amplifier 0 = bleeding I)
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                net.veltetec.cursedfatejoel.effect.ModEffects.BLEEDING.get(),
                                100,
                                0,
                                false,
                                true
                        ));
                    }
            }
        }
            }

            // === BLOCK BREAKING ===
            AABB blockBox;

// Blocks are broken in a 9-wide box in maximum output and a 5-wide box otherwise, both 0.2 tall.
if (Max){
    blockBox = new AABB(center, center).m_82377_(4.5, 0.1, 4.5);
}else {blockBox = new AABB(center, center).m_82377_(2.5, 0.1, 2.5);}
            // The box corners are turned into block positions and every position between them is
            // visited. With the entity at y 64.0, the range 65.2 to 65.4 covers layer 65 only. At
            // y 63.75, the range 64.95 to 65.15 spans layers 64 and 65.
            BlockPos.m_121990_(
                    BlockPos.m_274561_(blockBox.f_82288_, blockBox.f_82289_, blockBox.f_82290_),
                    BlockPos.m_274561_(blockBox.f_82291_, blockBox.f_82292_, blockBox.f_82293_)
            ).forEach(pos -> {
                BlockState state = level.m_8055_(pos);
                // States flagged by the first check are skipped, as are states with a negative
                // break value (unbreakable blocks such as bedrock). The rest are broken with the
                // shooter passed to the level call.
                if (state.m_60795_()) return;
                if (state.m_60800_(level, pos) < 0) return;

                level.m_46953_(pos, true, shooter);
            });

        

        // === SOUND ===
        level.m_5594_(
                null,
                BlockPos.m_274561_(x, y, z),
                SoundEvents.f_12317_,
                SoundSource.PLAYERS,
                1f,
                1f
        );

        // This 5-tick effect is reapplied on each active server call, so it only persists while
        // calls keep coming.
        shooter.m_7292_(new MobEffectInstance(ModEffects.BOOSTEDSAW.get(), 5, 0));
        
        // === COST ===
        if (tick % 10 == 0) {
            // Energy drains every 10th active call by 4 + 0.6 × Output, so Output 50 drains 34. A
            // 30-call run drains at ticks 10 and 20, because tick 30 ends the run first; a Flow
            // run drains five times.
            if (!(entity.m_9236_().m_5776_()) && entity.m_20194_() != null) {
                entity.m_20194_().m_129892_().m_230957_(
                        new CommandSourceStack(
                                CommandSource.f_80164_,
                                entity.m_20182_(),
                                entity.m_20155_(),
                                entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null,
                                4,
                                entity.m_7755_().getString(),
                                entity.m_5446_(),
                                entity.m_9236_().m_7654_(),
                                entity
                        ),
                        "/cursedfate Addon AddCursedEnergy @s -" +
                                new DecimalFormat("#").format(4 + (output * 0.6))
                );
            }
        }
    }

    // Shared command helper
    private static String executeCommandGetResult(Entity entity, String command) {
        // The result is empty on the client or when there is no server, which the callers turn
        // into 0 or false.
        StringBuilder result = new StringBuilder();

        if (!(entity.m_9236_().m_5776_()) && entity.m_20194_() != null) {
            // This source appends the text of each message sent to it, which is how values printed
            // by ReturnAndPrint are captured.
            CommandSource dataConsumer = new CommandSource() {
                @Override
                public void m_213846_(Component component) {
                    result.append(component.getString());
                }

                @Override
                public boolean m_6999_() { return true; }
                @Override
                public boolean m_7028_() { return true; }
                @Override
                public boolean m_6102_() { return false; }
            };

            // The builder is read only after this call returns, so only output produced while the
            // command runs is captured.
            entity.m_20194_().m_129892_().m_230957_(
                    new CommandSourceStack(
                            dataConsumer,
                            entity.m_20182_(),
                            entity.m_20155_(),
                            entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null,
                            4,
                            entity.m_7755_().getString(),
                            entity.m_5446_(),
                            entity.m_9236_().m_7654_(),
                            entity
                    ),
                    command
            );
        }

        return result.toString();
    }

}

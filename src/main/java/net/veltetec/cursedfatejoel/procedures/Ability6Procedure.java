/*
 * Runs a timed tooth-tornado ability with the same arm, count-down and expire cycle as
 * Ability5Procedure. It uses the same slashActive, slashTimer and slashTick keys in the entity's
 * persistent data. Starting checks a higher cursed energy threshold and the held ability's
 * cooldown, then only arms a 90-call timer, or 180 with Flow. Each active server call pulls nearby
 * living entities toward a point 1.5 below the caster with a sideways swirl and damages those in
 * an inner box every 8th call. In maximum output it also tears up ground blocks and drags falling
 * blocks. Stats come from executeCommandGetResult, which captures a cursedfate command's printed
 * text.
 */
package net.veltetec.cursedfatejoel.procedures;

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
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Ability6Procedure {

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

        // An empty or unparseable result leaves output, and below cursedEnergy, at 0.
        try {
            output = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Output"));
        } catch (Exception ignored) {}

        try {
            cursedEnergy = Double.parseDouble(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s CursedEnegry"));
        } catch (Exception ignored) {}

        // The start threshold at Output 50 is 235 + 30 = 265. It is only compared; energy is
        // drained later in steps.
        double cost = 235 + (output * 0.6);
        if (!active && cursedEnergy < cost) return;

        // === Start ===
        if (!active) {

            // Cooldown check
            CursedfateModVariables.PlayerVariables vars =
                    entity
                            .getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(null);

            if (vars != null) {
                // The cooldown field is chosen by name, so AbilityNumHeld 6.0 reads
                // abilitycooldown6. A positive value blocks the start, and any reflection
                // exception is swallowed, so the start proceeds.
                String slot = "abilitycooldown" + (int) vars.AbilityNumHeld;
                try {
                    Field field = CursedfateModVariables.PlayerVariables.class.getDeclaredField(slot);
                    double cd = field.getDouble(vars);
                    if (cd > 0) return;
                } catch (Exception ignored) {}
            }

            boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow"). equals("true");
            int durationMultiplier = 1;
            if(flow) {
                durationMultiplier = 2;
            };
            // Flow doubles the run from 90 to 180 active calls.
            int duration = 90 * durationMultiplier;

            // This call only arms the state and returns; pulling and damage begin on the next
            // call.
            data.m_128379_("slashActive", true);
            data.m_128405_("slashTimer", duration);
            data.m_128405_("slashTick", 0);
            return;
        }

        // === Active ===
        timer--;
        // The counters are stored before the level checks, so the run expires even on calls that
        // return early.
        tick++;

        data.m_128405_("slashTimer", timer);
        data.m_128405_("slashTick", tick);

        // With timer 90, the 90th active call ends the run here without effects. The 30 is the
        // value passed to the shared cooldown procedure.
        if (timer <= 0) {
            data.m_128379_("slashActive", false);
            data.m_128405_("slashTimer", 0);
            data.m_128405_("slashTick", 0);

            AbilityCooldownSetProcedure.execute(world, entity, 30);
            return;
        }

        // Everything below needs a server level and a living caster; other calls only advance the
        // counters.
        if (!(world instanceof ServerLevel level)) return;
        if (!(entity instanceof LivingEntity shooter)) return;

        boolean Max = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput").equals("true");
        boolean flow = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Flow"). equals("true");

        // All boxes, pull vectors and damage distances are measured from this point 1.5 below the
        // caster's position.
        double tornadoYOffset = -1.5;
        Vec3 center = new Vec3(
                entity.m_20185_(),
                entity.m_20186_() + tornadoYOffset,
                entity.m_20189_()
        );

        if (Max) {

            // TORNADO lasts 5 ticks and is reapplied on every active call, as are the effect and
            // screen shake commands below, so they persist only while the run lasts.
            shooter.m_7292_(new MobEffectInstance(net.veltetec.cursedfatejoel.effect.ModEffects.TORNADO.get(), 5, 0));

            if (!level.m_5776_()) {
                level.m_7654_().m_129892_().m_230957_(
                        level.m_7654_().m_129893_().m_81329_(shooter).m_81348_(shooter.m_20182_()).m_81327_(level).m_81324_(),
                        "photon fx photon:teethstormmaxoutput entity @s 0 1 0 0 0 0 1 1 1 0 true true none"
                );
            }

            // === SCREEN SHAKE ===
            if (!level.m_5776_()) {
                level.m_7654_().m_129892_().m_230957_(
                        level.m_7654_().m_129893_().m_81329_(shooter).m_81348_(shooter.m_20182_()).m_81327_(level).m_81324_(),
                        "screenshake @s 0.1 5"
                );
            }

            // Lift a random ground block every 2 ticks
            if (tick % 2 == 0) {
                double radius = 8.0;
                // A random angle over a full turn and a random distance up to 8 pick a column.
                // Because the distance itself is uniform rather than its square, picks cluster
                // near the caster.
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                double dist = level.f_46441_.m_188500_() * radius;

                int bx = Mth.m_14107_(shooter.m_20185_() + Math.cos(angle) * dist);
                int bz = Mth.m_14107_(shooter.m_20189_() + Math.sin(angle) * dist);

                // The heightmap gives the position just above the top motion-blocking, non-leaf
                // block at bx, bz, and one step down lands on that surface block.
                BlockPos groundPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(bx, 0, bz)).m_7495_();
                BlockState state = level.m_8055_(groundPos);

                // Only breakable, non-empty states holding no fluid are lifted, so fluid surfaces
                // and unbreakable blocks stay in place.
                if (!state.m_60795_() && state.m_60800_(level, groundPos) >= 0 && state.m_60819_().m_76178_()) {

                    // The block becomes a falling block entity, its old position is overwritten
                    // with a default state, and the entity gets an upward velocity of 0.4.
                    FallingBlockEntity block = FallingBlockEntity.m_201971_(level, groundPos, state);
                    level.m_46597_(groundPos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());

                    block.m_20334_(0, 0.4, 0);
                    block.f_31942_ = 1;
                }
            }
        
                // === PULL NEARBY ENTITIES (MAX) ===
                shooter.m_21011_(InteractionHand.MAIN_HAND, true);

                // The pull reaches a 16 by 8 by 16 box around center, while slam damage applies
                // only inside the 10 by 12 by 10 damageBox.
                double pullRadius = 8.0;
                double slamRadius = 5.0;

                // Get entities to pull and apply damage
                List<Entity> pullTargets = world.m_6443_(
                        Entity.class,
                        new AABB(center, center).m_82377_(pullRadius, 4.0, pullRadius),
                        e -> e != entity
                );

                AABB damageBox = new AABB(center, center).m_82377_(slamRadius, 6.0, slamRadius);

                for (Entity t : pullTargets) {
                    if (t instanceof LivingEntity target) {

                        // Pull towards center
                        Vec3 diff = center.m_82546_(target.m_20182_());
                        // The distance is floored at 0.5 and feeds only the damage falloff. The
                        // pull is normalized, so its strength does not depend on distance.
                        double distance = Math.max(0.5, diff.m_82553_());
                        
                        // Harder pulling force
                        double pullStrength = 0.45;
                        double heightBlend = 0.35;
                        Vec3 pull = diff.m_82541_().m_82490_(pullStrength);
                        // The tangent is the horizontal perpendicular (-z, 0, x) of diff, which
                        // turns the straight pull into a swirl around center.
                        Vec3 tangent = new Vec3(-diff.f_82481_, 0, diff.f_82479_)
                                .m_82541_().m_82490_(heightBlend);

                        // Momentum
                        Vec3 motion = target.m_20184_();
                        // The old velocity is kept at 15% and the push is added on top. For a
                        // target 4 east of center at the same height, pull is (-0.45, 0, 0) and
                        // tangent is (0, 0, -0.35), so it gains (-1.125, 0.18, -0.35).
                        target.m_20256_(motion.m_82490_(0.15)
                                .m_82520_(pull.f_82479_ * 2.5 + tangent.f_82479_,
                                        0.18,
                                        pull.f_82481_ * 2.5 + tangent.f_82481_));
                        target.f_19864_ = true;

                        // Apply damage if inside damage zone and tick based
                        if (damageBox.m_82390_(target.m_20182_()) && target.m_20186_() > shooter.m_20186_() - 1 && tick % 8 == 0) {
                            
                            // Calculate damage based on closeness to ground zero
                            double distanceFactor = 1.0 - Math.min(1.0, distance / 6.0);
                            
                            // Height scaling - higher up = more damage, clamped to 0.5..2
                            double heightFactor = (target.m_20186_() - shooter.m_20186_()) / 4.0;
                            heightFactor = Math.min(2.0, Math.max(0.5, heightFactor));
                            
                            // Get innate damage boost
                            float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
                            
                            // High damage from slam
                            double finalDamage = (6.0 + (distanceFactor * 6.0)) * heightFactor + innate;
                            
                            // Damage applies only on every 8th active call, to targets inside
                            // damageBox and no lower than 1 below the caster. At distance 3,
                            // distanceFactor is 0.5; 4 above the caster, heightFactor is 1. With
                            // innate 2 the slam deals (6 + 3) × 1 + 2 = 11, sent as a whole number
                            // and run as the target at permission level 4.
                            target.m_20194_().m_129892_().m_230957_(
                                    new CommandSourceStack(
                                            CommandSource.f_80164_,
                                            target.m_20182_(),
                                            target.m_20155_(),
                                            target.m_9236_() instanceof ServerLevel sl ? sl : null,
                                            4,
                                            target.m_7755_().getString(),
                                            target.m_5446_(),
                                            target.m_20194_(),
                                            target
                                    ),
                                    "/cursedfate Addon DealDamageInnate @s " +
                                            shooter.m_7755_().getString() + " " +
                                            new DecimalFormat("#").format(finalDamage)
                            );
                        }
                    }
                }

                // Pull falling blocks
                List<FallingBlockEntity> blocks = level.m_45976_(
                        FallingBlockEntity.class,
                        new AABB(center, center).m_82400_(pullRadius + 4.0)
                );

                // Falling blocks within 12 of center on every axis, including blocks lifted
                // earlier, get the same swirl formula. Here the pull is the gentler 0.15 with a
                // 0.25 tangent, so lifted debris is drawn around center.
                for (FallingBlockEntity block : blocks) {
                    Vec3 diff = center.m_82546_(block.m_20182_());
                    double distance = Math.max(0.5, diff.m_82553_());
                    double pullStrength = 0.15;
                    double heightBlend = 0.25;
                    Vec3 pull = diff.m_82541_().m_82490_(pullStrength);
                    Vec3 tangent = new Vec3(-diff.f_82481_, 0, diff.f_82479_)
                            .m_82541_().m_82490_(heightBlend);
                    Vec3 motion = block.m_20184_();
                    block.m_20256_(
                            motion.m_82490_(0.15)
                                    .m_82520_(
                                            pull.f_82479_ * 2.5 + tangent.f_82479_,
                                            0.18,
                                            pull.f_82481_ * 2.5 + tangent.f_82481_
                                    )
                    );
                    block.f_19864_ = true;
                }
        } else {
            // Normal mode applies BOOSTED for 10 ticks each call and has no block lifting or
            // debris pull.
            shooter.m_7292_(new MobEffectInstance(net.veltetec.cursedfatejoel.effect.ModEffects.BOOSTED.get(), 10, 0));
            
            // Tooth tornado particles
            if (!level.m_5776_()) {
                level.m_7654_().m_129892_().m_230957_(
                        level.m_7654_().m_129893_().m_81329_(shooter).m_81348_(shooter.m_20182_()).m_81327_(level).m_81324_(),
                        "photon fx photon:toothnado entity @s 0 -0.15 0 0 0 0 1 1 1 0 true true none"
                );
            }
            
            // === PULL NEARBY ENTITIES ===
            shooter.m_21011_(InteractionHand.MAIN_HAND, true);
            
            double pullRadius = 8.0;
            double slamRadius = 5.0;
            
            // Get entities to pull and apply damage
            List<Entity> pullTargets = world.m_6443_(
                    Entity.class,
                    new AABB(center, center).m_82377_(pullRadius, 4.0, pullRadius),
                    e -> e != entity
            );
            
            AABB damageBox = new AABB(center, center).m_82377_(slamRadius, 6.0, slamRadius);
            
            for (Entity t : pullTargets) {
                if (t instanceof LivingEntity target) {
                    
                    // Pull towards center
                    Vec3 diff = center.m_82546_(target.m_20182_());
                    double distance = Math.max(0.5, diff.m_82553_());
                    
                    // This pull is weaker than in maximum output: a target 4 east of center gains
                    // (-0.375, 0.18, -0.25) on top of 15% of its old velocity.
                    double pullStrength = 0.15;
                    double heightBlend = 0.25;
                    Vec3 pull = diff.m_82541_().m_82490_(pullStrength);
                    Vec3 tangent = new Vec3(-diff.f_82481_, 0, diff.f_82479_)
                            .m_82541_().m_82490_(heightBlend);
                    
                    // Momentum
                    Vec3 motion = target.m_20184_();
                    target.m_20256_(motion.m_82490_(0.15)
                            .m_82520_(pull.f_82479_ * 2.5 + tangent.f_82479_,
                                    0.18,
                                    pull.f_82481_ * 2.5 + tangent.f_82481_));
                    target.f_19864_ = true;
                    
                    // Apply damage if inside damage zone and tick based
                    if (damageBox.m_82390_(target.m_20182_()) && target.m_20186_() > shooter.m_20186_() - 1 && tick % 8 == 0) {
                        
                        // Calculate damage based on closeness to ground zero
                        double distanceFactor = 1.0 - Math.min(1.0, distance / 6.0);
                        
                        // Height scaling - higher up = more damage, clamped to 0.5..2
                        double heightFactor = (target.m_20186_() - shooter.m_20186_()) / 4.0;
                        heightFactor = Math.min(2.0, Math.max(0.5, heightFactor));
                        
                        // Get innate damage boost
                        float innate = Float.parseFloat(executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost"));
                        
                        // Lower damage than max output
                        double finalDamage = (4 + (distanceFactor * 6.0)) * heightFactor + innate;
                        
                        // Base damage is 4 instead of 6. With the same distance 3, height 4 and
                        // innate 2, the hit is (4 + 3) × 1 + 2 = 9.
                        target.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(
                                        CommandSource.f_80164_,
                                        target.m_20182_(),
                                        target.m_20155_(),
                                        target.m_9236_() instanceof ServerLevel sl ? sl : null,
                                        4,
                                        target.m_7755_().getString(),
                                        target.m_5446_(),
                                        target.m_20194_(),
                                        target
                                ),
                                "/cursedfate Addon DealDamageInnate @s " +
                                        shooter.m_7755_().getString() + " " +
                                        new DecimalFormat("#").format(finalDamage)
                        );
                    }
                }
            }
        
        }

        // === SOUND ===
        level.m_5594_(
                null,
                BlockPos.m_274561_(x, y, z),
                SoundEvents.f_12317_,
                SoundSource.PLAYERS,
                1f,
                1f
        );

        // === COST ===
        if (tick % 10 == 0 && !entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
            // Energy drains every 10th active call by 8 + 0.6 × Output, so Output 50 drains 38. A
            // 90-call run drains at ticks 10 through 80, eight times, and a 180-call Flow run
            // drains seventeen times.
            entity.m_20194_().m_129892_().m_230957_(
                    new CommandSourceStack(
                            CommandSource.f_80164_,
                            entity.m_20182_(),
                            entity.m_20155_(),
                            entity.m_9236_() instanceof ServerLevel sl ? sl : null,
                            4,
                            entity.m_7755_().getString(),
                            entity.m_5446_(),
                            entity.m_9236_().m_7654_(),
                            entity
                    ),
                    "/cursedfate Addon AddCursedEnergy @s -" +
                            new DecimalFormat("#").format(8 + (output * 0.6))
            );
        }
    }

    // === Command helper ===
    private static String executeCommandGetResult(Entity entity, String command) {
        StringBuilder result = new StringBuilder();

        // Off the server, or with no server, the result is empty text, so comparisons with "true"
        // are false and guarded parses fall back to 0.
        if (entity.m_9236_().m_5776_() || entity.m_20194_() == null) {
            return result.toString();
        }

        // Every message the command sends to this source is appended, so the result is the
        // concatenated printed text.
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

        // The command runs as the entity at permission level 4. The builder is read only after
        // this returns, so only output produced during the call is captured.
        entity.m_20194_().m_129892_().m_230957_(
                new CommandSourceStack(
                        dataConsumer,
                        entity.m_20182_(),
                        entity.m_20155_(),
                        entity.m_9236_() instanceof ServerLevel sl ? sl : null,
                        4,
                        entity.m_7755_().getString(),
                        entity.m_5446_(),
                        entity.m_9236_().m_7654_(),
                        entity
                ),
                command
        );

        return result.toString();
    }
}

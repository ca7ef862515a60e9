/*
 * Ambient flying creature that seeks out glowflower blocks and hovers near them. In each m_8024_
 * step it keeps or picks the closest glowflower within 16 blocks, or wanders if there is none. It
 * then nudges its velocity, caps the speed, moves, and turns to face its motion. The client
 * restarts the flight animation on a random cycle, while the server runs a "photon fx" command on
 * the fly whenever the level time m_46467_ is a multiple of 25. targetBlockPos is the only
 * movement state kept between steps.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import javax.annotation.Nullable;

import net.veltetec.cursedfatejoel.ModBlocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LifeFlyEntity extends AmbientCreature {
    public final AnimationState flightAnimationState = new AnimationState();
    /**
     * Ticks left before the flight animation is restarted; it counts down only on the client.
     */
    private int animationTimeout = 0;
    /**
     * Null when no glowflower was found; it is replaced as soon as its block stops being a
     * glowflower.
     */
    @Nullable
    private BlockPos targetBlockPos; // Track the block it's hovering near

    public LifeFlyEntity(EntityType<? extends LifeFlyEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0) // Max health
                .m_22268_(Attributes.f_22279_, 0.3) // Movement speed
                .m_22268_(Attributes.f_22277_, 24.0); // Follow range
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public boolean m_20068_() {
        return true; // Allows free flying
    }

    private void setupAnimationStates() {
        if (this.animationTimeout <= 0) {
            // Draws 0 to 19 and adds 40, so the animation restarts every 40 to 59 ticks; for
            // example, a draw of 7 gives 47.
            this.animationTimeout = this.f_19796_.m_188503_(20) + 40;
            this.flightAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.animationTimeout;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            this.setupAnimationStates();
        }
        if(!this.m_9236_().m_5776_()){
            // The test uses level time rather than the fly's own age, so all flies in a level fire
            // the effect on the same ticks.
            if(this.m_9236_().m_46467_() % 25 ==0){
                // The cast is only reached when m_5776_ is false; the command source is built from
                // the fly at its own position, so @s in the command refers to this fly.
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                //spawn effect
                serverLevel.m_7654_().m_129892_().m_230957_(serverLevel.m_7654_().m_129893_().m_81329_(this).m_81348_(this.m_20182_()).m_81327_(serverLevel).m_81324_(), "photon fx photon:glowflowereffect entity @s 0 0.25 0 0 0 0 1 1 1 0 false true none");
            }
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Check if we have a target block
        if (targetBlockPos == null || !isValidTargetBlock(targetBlockPos)) {
            // The search runs only when there is no target or the old one is gone, which avoids
            // scanning 35,937 positions every step.
            targetBlockPos = findNearestTargetBlock();
            if (targetBlockPos == null) {
                // If no target block found, wander randomly
                wanderRandomly();
                // Returning here skips the steering below, since wanderRandomly already moves and
                // turns the fly.
                return;
            }
        }

        // Move towards the target block
        Vec3 targetVec = Vec3.m_82512_(targetBlockPos);
        // This is a squared distance, so the 66.0 threshold is about 8.1 blocks (the square root
        // of 66 is about 8.12).
        double distanceToTarget = this.m_20182_().m_82557_(targetVec);
        Vec3 motion = this.m_20184_();

        // If far from the target block, head towards it; otherwise drift around it
        if (distanceToTarget > 66.0) { // ~8 blocks
            // Move towards target
            Vec3 directionToTarget = targetVec.m_82546_(this.m_20182_())
                .m_82541_()
                .m_82490_(0.05);
            // Adds 0.05 toward the flower's center on top of the existing velocity, so the fly
            // turns toward it gradually.
            motion = motion.m_82549_(directionToTarget);
        } else {
            // Drift randomly near the target block
            motion = motion.m_82520_(
                (this.f_19796_.m_188500_() - 0.5) * 0.05,  // Small X movement
                (this.f_19796_.m_188500_() - 0.5) * 0.05,  // Small Y movement
                (this.f_19796_.m_188500_() - 0.5) * 0.05   // Small Z movement
            );
        }

        // Clamp maximum speed
        if (motion.m_82556_() > 0.05) {
            // The test compares squared length with 0.05, which is a length of about 0.224, but
            // rescales to 0.22. For example, a velocity of length 0.3 becomes 0.22, while 0.2 is
            // left alone.
            motion = motion.m_82541_().m_82490_(0.22); // Limiting speed
        }

        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Make entity face movement direction
        if (!motion.equals(Vec3.f_82478_)) {
            // Mth.m_14136_ gives atan2 of z over x; converting to degrees and subtracting 90 gives
            // the yaw. For example, motion along +z (x 0, z 1) gives 90 - 90 = 0.
            float yaw = (float)(Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (180 / Math.PI)) - 90;
            this.m_146922_(yaw);
            // Body and head rotations get the same yaw as the entity, so the model faces its
            // heading as a whole.
            this.f_20883_ = yaw;
            this.f_20885_ = yaw;
        }
    }

    private boolean isValidTargetBlock(BlockPos pos) {
        // Reads the live block state on every call, so a broken or replaced flower is noticed on
        // the next step.
        return this.m_9236_().m_8055_(pos).m_60713_(ModBlocks.GLOWFLOWER.get());
    }

    private void wanderRandomly() {
        Vec3 motion = this.m_20184_();
        // Horizontal nudges span plus or minus 0.05 and vertical ones plus or minus 0.025, so a
        // wandering fly drifts more sideways than up or down.
        motion = motion.m_82520_(
            (this.f_19796_.m_188500_() - 0.5) * 0.10,
            (this.f_19796_.m_188500_() - 0.5) * 0.05,
            (this.f_19796_.m_188500_() - 0.5) * 0.10
        );

        // Clamp maximum speed
        if (motion.m_82556_() > 0.04) {
            // Uses the same squared-length test as the seeking path, but with a threshold of 0.04
            // (a length of about 0.2) and a rescale to 0.2.
            motion = motion.m_82541_().m_82490_(0.2);
        }

        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Make entity face movement direction
        if (!motion.equals(Vec3.f_82478_)) {
            float yaw = (float)(Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (180 / Math.PI)) - 90;
            this.m_146922_(yaw);
            this.f_20883_ = yaw;
            this.f_20885_ = yaw;
        }
    }

    @Nullable
    private BlockPos findNearestTargetBlock() {
        BlockPos entityPos = this.m_20183_();
        // A radius of 16 covers a cube 33 blocks wide, 35,937 positions per search.
        int radius = 16; // Search radius
        BlockPos nearest = null;
        double nearestDistSq = Double.MAX_VALUE;

        // Check blocks in a cubic area around the entity
        for (BlockPos pos : BlockPos.m_121940_(
            entityPos.m_7918_(-radius, -radius, -radius),
            entityPos.m_7918_(radius, radius, radius))) {

            if (this.m_9236_().m_8055_(pos).m_60713_(ModBlocks.GLOWFLOWER.get())) {
                double distSq = pos.m_123331_(entityPos);
                // The strict comparison keeps the first position found among flowers at equal
                // distance.
                if (distSq < nearestDistSq) {
                    // m_121940_ hands out a reused mutable position while iterating, so a match
                    // must be copied before the loop moves on.
                    nearest = pos.m_7949_(); // Get immutable position
                    nearestDistSq = distSq;
                }
            }
        }

        return nearest;
    }

    /**
     * Movement emits game events only, with no sounds.
     */
    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.EVENTS;
    }

    /**
     * An empty body, so the superclass behavior for this call is skipped for the fly.
     */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources for which m_6673_ is true are refused with false before the superclass handling
        // runs.
        if (this.m_6673_(source)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is half of f_20378_, which puts the eyes at the entity's vertical middle.
        return dimensions.f_20378_ / 2.0F;
    }
}

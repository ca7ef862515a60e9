/*
 * Hostile spider that hides in single-layer snow and ambushes players. A synced HIDING flag drives
 * both behavior and animation. On the server, a hidden spider stands still with no target until a
 * player who is neither creative nor spectator comes within 2.25 blocks; it then chases and
 * strikes at melee range with a 20-tick cooldown. Without a target, it searches for one-layer
 * snow, walks there, and hides again once it stands in that block. The client only reads HIDING to
 * switch between the idle and hidden animation states.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class TrapsnowspiderEntity extends Monster {
    /**
     * Registered with false in m_8097_ and synced through entity data, so the client's animations
     * follow the server's hide state.
     */
    private static final EntityDataAccessor<Boolean> HIDING = SynchedEntityData.m_135353_(TrapsnowspiderEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Null when no snow is known, or once the block stops being one-layer snow.
     */
    private BlockPos homeSnow;
    /**
     * Starts at 0, so the first search happens on the first tick without a home.
     */
    private int snowSearchCooldown = 0;
    /**
     * Counts down on both sides, but only the server attacks, and only when it is at or below
     * zero.
     */
    private int attackCooldown = 0;

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState hiddenAnimationState = new AnimationState();

    public TrapsnowspiderEntity(EntityType<? extends TrapsnowspiderEntity> type, Level level) {
        super(type, level);
        this.m_274367_(1.0F); // Step height
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.18D) // Base speed
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.1D); // Slight knockback resistance
    }

    @Override
    protected void m_8099_() {
        // No melee or movement goals are registered; chasing, attacking, and walking to snow are
        // all driven by hand in m_8119_.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HIDING, false);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // A spider that appears standing in one-layer snow takes that block as its home and starts
        // hidden.
        if (!this.m_9236_().m_5776_() && isInSnowLayer()) {
            this.homeSnow = this.m_20183_().m_7949_();
            this.setHidden(true);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Handle attack cooldown
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        // The client only updates animations; everything below changes AI state and runs on the
        // server alone.
        if (this.m_9236_().m_5776_()) {
            updateAnimations();
            return;
        }

        // Handle the case when we're in hidden state but not in a valid snow layer
        if (this.isHidden() && !isInSnowLayer()) {
            this.setHidden(false);
        }

        // Clear home snow if it's no longer valid
        if (this.homeSnow != null && !isValidSnow(this.homeSnow)) {
            this.homeSnow = null;
        }

        if (this.isHidden()) {
            // Navigation is stopped and the target cleared on every hidden tick, so any target
            // picked by the target goals is dropped again.
            this.m_21573_().m_26573_();
            this.m_6710_(null);

            // Check for players nearby even when hidden
            Player nearbyPlayer = this.m_9236_().m_45930_(this, 2.25D);
            // Creative and spectator players inside the 2.25 radius leave the spider hidden.
            if (nearbyPlayer != null && !(nearbyPlayer.m_7500_() || nearbyPlayer.m_5833_())) {
                this.setHidden(false);
                this.m_6710_(nearbyPlayer);
                this.m_21573_().m_5624_(nearbyPlayer, 1.5D);
            }
            // The return keeps a hidden or just-revealed spider from running the chase and snow
            // logic in the same tick.
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            if (target instanceof Player player) {
                // Dropping the home and zeroing the cooldown means the next untargeted tick
                // searches for snow at once.
                if (player.m_7500_() || player.m_5833_()) {
                    this.m_6710_(null);
                    this.m_21573_().m_26573_();
                    this.homeSnow = null;
                    this.snowSearchCooldown = 0;
                    return;
                }
            }

            // Update path to target every 10 ticks
            if (this.f_19797_ % 10 == 0) {
                this.m_21573_().m_5624_(target, 1.5D);
            }

            // Attack within 1.8 blocks
            if (this.m_20270_(target) <= 1.8D && this.attackCooldown <= 0) {
                this.attackCooldown = 20; // 1 second cooldown between attacks
                this.m_7327_(target);
            }

            // Beyond 20 blocks the chase ends with the same reset as for creative targets.
            if (this.m_20270_(target) > 20.0F) {
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.homeSnow = null;
                this.snowSearchCooldown = 0;
            }
            return;
        }

        if (this.homeSnow == null) {
            this.snowSearchCooldown--;
            // While there is no home, a search runs at most every 40 ticks.
            if (this.snowSearchCooldown <= 0) {
                this.snowSearchCooldown = 40;
                this.homeSnow = this.findNearestSnow();
                if (this.homeSnow != null) {
                    // Walks to the snow at speed 1.0, slower than the 1.5 used when chasing.
                    this.m_21573_().m_26519_(
                            this.homeSnow.m_123341_(),
                            this.homeSnow.m_123342_(),
                            this.homeSnow.m_123343_(),
                            1.0D
                    );
                }
            }
        }

        if (this.homeSnow != null) {
            // It stops and hides once its own block is homeSnow. Until then, the path is renewed
            // when f_19797_ is a multiple of 20.
            if (this.m_20183_().equals(this.homeSnow)) {
                this.m_21573_().m_26573_();
                if (this.isInSnowLayer()) {
                    this.setHidden(true);
                }
            } else if (this.f_19797_ % 20 == 0) {
                this.m_21573_().m_26519_(
                        this.homeSnow.m_123341_(),
                        this.homeSnow.m_123342_(),
                        this.homeSnow.m_123343_(),
                        1.0D
                );
            }
        }
    }

    private void updateAnimations() {
        if (this.isHidden()) {
            this.idleAnimationState.m_216973_();
            // Checking m_216984_ first stops a running state from being restarted every tick,
            // which would keep resetting it to its first frame.
            if (!this.hiddenAnimationState.m_216984_()) {
                this.hiddenAnimationState.m_216977_(this.f_19797_);
            }
        } else {
            this.hiddenAnimationState.m_216973_();
            if (!this.idleAnimationState.m_216984_()) {
                this.idleAnimationState.m_216977_(this.f_19797_);
            }
        }
    }

    public boolean isInSnowLayer() {
        BlockState state = this.m_9236_().m_8055_(this.m_20183_());
        // Only a snow layer block whose layer count is exactly 1 counts; deeper snow is rejected.
        return state.m_60713_(Blocks.f_50125_) && state.m_61143_(SnowLayerBlock.f_56581_) == 1;
    }

    /**
     * The same one-layer test as isInSnowLayer, applied to any position; if the two differed, a
     * spider could reach home and never hide.
     */
    private boolean isValidSnow(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        return state.m_60713_(Blocks.f_50125_) && state.m_61143_(SnowLayerBlock.f_56581_) == 1;
    }

    @Nullable
    private BlockPos findNearestSnow() {
        BlockPos center = this.m_20183_();
        // Search outward in growing boxes, two blocks up and down
        for (int i = 1; i <= 16; ++i) {
            for (BlockPos checkPos : BlockPos.m_121940_(
                    center.m_7918_(-i, -2, -i),
                    center.m_7918_(i, 2, i))) {
                if (isValidSnow(checkPos)) {
                    // The loop position is reused from step to step, so the match is copied before
                    // it is returned.
                    return checkPos.m_7949_();
                }
            }
        }
        return null;
    }

    public boolean isHidden() {
        return this.f_19804_.m_135370_(HIDING);
    }

    public void setHidden(boolean hidden) {
        this.f_19804_.m_135381_(HIDING, hidden);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
}

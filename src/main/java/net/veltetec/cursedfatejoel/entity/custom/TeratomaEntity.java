/*
 * A hostile mob that melee-attacks players and whatever hurts it, carrying a synced ATTACKING flag
 * set through setAttacking. On the client, each tick turns that flag and the walk state into
 * animation restarts. The idle animation restarts every 81 ticks while f_267362_.m_267780_() is
 * false and the mob is not attacking. The attack animation restarts every 16 ticks for as long as
 * the flag stays set.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import net.veltetec.cursedfatejoel.entity.ai.TeratomaAttackGoal;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TeratomaEntity extends Monster {
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.m_135353_(TeratomaEntity.class, EntityDataSerializers.f_135035_);

    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    public final AnimationState attackAnimationState = new AnimationState();
    private int attackAnimationTimeout = 0;

    public TeratomaEntity(EntityType<? extends TeratomaEntity> entityType,
                          Level level) {
        super(entityType, level);
        this.m_274367_(1.0f);
    }

    /**
     * Starts from the base mob attributes of Mob.m_21552_ and overrides five of them.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20)
                .m_22268_(Attributes.f_22281_, 6)
                .m_22268_(Attributes.f_22279_, 0.18)
                .m_22268_(Attributes.f_22277_, 32)
                .m_22268_(Attributes.f_22278_, 0.1);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: floating outranks the attack, which outranks wandering and looking
        // around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new TeratomaAttackGoal(this, 1.0, true)); // close range melee
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliating against whatever hurt it comes before picking the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(ATTACKING, false);
    }

    public void setAttacking(boolean attacking) {
        f_19804_.m_135381_(ATTACKING, attacking);
    }

    public boolean isAttacking() {
        return f_19804_.m_135370_(ATTACKING);
    }

    private void setupAnimationStates() {
        // Idle timing only runs while not moving and not attacking. Standing still from tick 100
        // starts the idle animation at tick 100, then the timeout counts 80 down to 0 over ticks
        // 101 to 180, so the next restart comes at tick 181.
        if (!this.f_267362_.m_267780_() && !isAttacking()) {
            if (this.idleAnimationTimeout <= 0) {
                this.idleAnimationTimeout = 80;
                this.idleAnimationState.m_216977_(this.f_19797_);
            } else {
                --this.idleAnimationTimeout;
            }
        }

        // While the flag is clear, attackAnimationTimeout keeps dropping below zero, so setting
        // the flag again restarts the animation at once. While the flag is set, a start at tick t
        // is followed by the next at tick t + 16.
        if (isAttacking() && attackAnimationTimeout <= 0) {
            attackAnimationTimeout = 15;
            attackAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.attackAnimationTimeout;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Animation states are only advanced on the client copy, which gets ATTACKING through
        // synced data.
        if (this.m_9236_().m_5776_()) {
            setupAnimationStates();
        }
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
}

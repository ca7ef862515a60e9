/*
 * A hostile mob with a melee-style attack goal, targets picked by retaliation or by nearest
 * player, and a synced ATTACKING flag. The goals are added in m_8099_, and createAttributes
 * supplies its base values. setAttacking and isAttacking write and read ATTACKING through synced
 * entity data, so the flag set on one side can be read on the other. On the client side, each
 * m_8119_ call advances a random countdown that restarts the idle animation.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import net.veltetec.cursedfatejoel.entity.ai.ToothlingAttackGoal;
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

public class ToothlngEntity extends Monster {
    private static final EntityDataAccessor<Boolean> ATTACKING = 
        SynchedEntityData.m_135353_(ToothlngEntity.class, EntityDataSerializers.f_135035_);

    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    public ToothlngEntity(EntityType<? extends ToothlngEntity> entityType, Level level) {
        super(entityType, level);
        // m_274367_ is set to 1.0f in the constructor, so every instance starts with that value.
        this.m_274367_(1.0f); // Allows stepping up blocks up to 1 block high
    }

    /**
     * The builder starts from Mob.m_21552_ and overrides five attribute values on top of it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    @Override
    protected void m_8099_() {
        // For goals competing for the same controls, lower numbers take precedence, so FloatGoal
        // at 0 outranks the attack goal at 2 and the idle goals at 5 to 7.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new ToothlingAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // HurtByTargetGoal at 1 is preferred over the nearest player search at 2, so an attacker
        // becomes the target ahead of a closer player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        // super runs first so that the parent entries exist before ATTACKING is defined with its
        // default of false.
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
    }

    public void setAttacking(boolean attacking) {
    this.f_19804_.m_135381_(ATTACKING, attacking);
}

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
}

    private void setupAnimationStates() {
        // The timeout drops by one per call. At zero, a new one of 80 plus a random value below 40
        // is drawn and the animation restarts at f_19797_. A draw of 15 gives 95 calls until the
        // next restart.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = this.f_19796_.m_188503_(40) + 80; // 4-6 seconds between animations
            this.idleAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The animation countdown runs only when m_5776_ is true, so idleAnimationTimeout is never
        // advanced on the other side.
        if (this.m_9236_().m_5776_()) {
            this.setupAnimationStates();
        }
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
}

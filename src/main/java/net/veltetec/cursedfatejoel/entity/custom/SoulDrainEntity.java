/*
 * Projectile that starts above its shooter and homes back toward that same owner, disappearing on
 * contact or after 200 ticks. When added to a server level, it runs a "photon fx" command attached
 * to itself. Each server tick it ages, checks its owner, and blends a pull toward the owner's
 * m_146892_ position into its velocity. On both sides it then shifts its position by that velocity
 * directly.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SoulDrainEntity extends Projectile {


    public SoulDrainEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Counted only on the server; the projectile is removed once this reaches MAX_LIFE.
     */
    private int lifeTime = 0;
    private static final int MAX_LIFE = 200;



    public SoulDrainEntity(ServerLevel level, LivingEntity shooter) {
        super(ModEntities.SOUL_DRAIN_PROJECTILE.get(), level);
        this.m_5602_(shooter);
        BlockPos blockpos = shooter.m_20183_();
        // Placed at the center of the shooter's block, 1.75 above its base, using the projectile's
        // own current rotation.
        this.m_7678_(
                blockpos.m_123341_() + 0.5,
                blockpos.m_123342_() + 1.75,
                blockpos.m_123343_() + 0.5,
                this.m_146908_(),
                this.m_146909_()
        );
    }

    @Override
    protected void m_8097_() {
    }


    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if(!this.m_9236_().m_5776_()){
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            //spawn effect
            serverLevel.m_7654_().m_129892_().m_230957_(serverLevel.m_7654_().m_129893_().m_81329_(this).m_81348_(this.m_20182_()).m_81327_(serverLevel).m_81324_(), "photon fx photon:souldamageheart entity @s 0 0.05 0 0 0 0 1 true false");
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Calculate movement on server side
        if (!this.m_9236_().f_46443_) {
            lifeTime++;
            if (lifeTime >= MAX_LIFE) {
                m_146870_();
                return;
            }

            Entity owner = m_19749_();
            // If the owner is missing or is not a LivingEntity, there is nothing to home on, so
            // the projectile is removed.
            if (!(owner instanceof LivingEntity livingOwner)) {

                m_146870_();
                return;
            }

            // Check for collision with the owner
            if (this.m_20191_().m_82381_(livingOwner.m_20191_())) {
                this.m_146870_();
            }

            // Home towards owner
            Vec3 dir = livingOwner.m_146892_().m_82546_(this.m_20182_()).m_82541_();
            double speed = 0.05;
            // Keeps 80% of the old velocity and adds 0.05 toward the owner, so when heading
            // straight at the owner the speed levels off near 0.05 / (1 - 0.8) = 0.25 per tick.
            Vec3 motion = this.m_20184_().m_82490_(0.8) // Smooth deceleration
                    .m_82549_(dir.m_82490_(speed));
            this.m_20256_(motion); // Update motion
        }

        // Update position from motion
        this.m_6034_(
               this.m_20185_() + this.m_20184_().f_82479_,
                this.m_20186_() + this.m_20184_().f_82480_,
                this.m_20189_() + this.m_20184_().f_82481_
        );

    }
}

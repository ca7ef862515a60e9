/*
 * A stationary projectile that takes damage from entities it overlaps and rises while embedded in
 * a block. Each m_8119_ call zeroes its velocity and passes the first overlapping entity accepted
 * by m_5603_ to m_6532_. If its own block position is not clear by m_60795_, it climbs 0.04 per
 * call. m_6532_ plays a sound on the server and sets the synced HIT flag, and the damage itself is
 * in m_5790_. The projectile is removed once f_19797_ passes 200, whether or not it hit anything.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class ToothProjBlockEntity extends Projectile {
    private static final EntityDataAccessor<Boolean> HIT = 
        SynchedEntityData.m_135353_(ToothProjBlockEntity.class, EntityDataSerializers.f_135035_);
    private int counter = 0;

    private float baseDamage = 8.0f; // Default damage value
    public void setBaseDamage(float damage) { this.baseDamage = damage; }
    public float getBaseDamage() { return this.baseDamage; }
    public ToothProjBlockEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * This constructor only sets the owner. Unlike the other tooth projectiles, it leaves the
     * position to the caller.
     */
    public ToothProjBlockEntity(ServerLevel serverLevel, LivingEntity livingEntity) {
        super(ModEntities.TOOTHBLOCK_PROJECTILE.get(), serverLevel);
        this.m_5602_(livingEntity);
    }

    private double findGroundY(ServerLevel level, double x, double z) {
        BlockPos pos = BlockPos.m_274561_(x, level.m_151558_(), z);
        while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
            pos = pos.m_7495_();
        }
        return pos.m_123342_() + 0.1;
    }

@Override
public void onAddedToWorld() {
    super.onAddedToWorld();

            if (!this.m_9236_().m_5776_()) {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        serverLevel.m_7654_().m_129892_().m_230957_(
            serverLevel.m_7654_().m_129893_()
                .m_81329_(this)
                .m_81348_(this.m_20182_())
                .m_81327_(serverLevel)
                .m_81324_(),
            "photon fx photon:toothblock entity @s 0 0.2 0 0 0 0 1 true false"
        );
                }
    }

    @Override
public void m_8119_() {
    super.m_8119_();
    this.m_20256_(Vec3.f_82478_);
    // The test looks at the block at the projectile's own position, so rising stops once that
    // position no longer holds a block.
    boolean inBlock = !this.m_9236_().m_8055_(this.m_20183_()).m_60795_();
    double riseSpeed = 0.04; // Adjust to match block rise speed

    AABB boundingBox = this.m_20191_();

    // Only the first matching entity is handled each tick. The rest of the tick, including the rise
    // and the age check, still runs.
    for (Entity entity : this.m_9236_().m_6249_(this, boundingBox, e -> this.m_5603_(e))) {
        // Nothing checks HIT before this, so an entity that stays in the box can be hit again on
        // later calls.
        this.m_6532_(new EntityHitResult(entity));
        break;
    }

    if (inBlock) {
        // At 0.04 per call, a projectile at y = 64.0 reaches 64.04 after one call and needs 25
        // calls to climb a full block.
        double newY = this.m_20186_() + riseSpeed;
        this.m_6034_(this.m_20185_(), newY, this.m_20189_());

        // Particles appear only when f_46443_ is true, and then only on even values of f_19797_,
        // which halves their rate.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(
                ParticleTypes.f_123759_,
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                this.m_20186_(),
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                0, 0.02, 0
            );
        }
    } else {
        this.m_20256_(Vec3.f_82478_);
    }

    // The comparison is strict, so the projectile is removed on the first call where f_19797_ is
    // 201 or more.
    if (this.f_19797_ > 200) {
        this.m_146870_();
    }
}


    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        
        Entity targetEntity = entityHitResult.m_82443_();
        Entity owner = this.m_19749_();
        
        // A hit on the owner returns before damage. The sound and the HIT flag in m_6532_ are
        // still applied.
        if(targetEntity == owner) {
            return;
        }
        
        LivingEntity ownerLiving = owner instanceof LivingEntity ? (LivingEntity)owner : null;
        
        targetEntity.m_6469_(
            this.m_269291_().m_269299_(this, ownerLiving),
            baseDamage
        );
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if(!this.m_9236_().m_5776_()) {
            // Play destruction sound
            this.m_9236_().m_6263_(
                null, 
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundType.f_154660_.m_56775_(),
                SoundSource.NEUTRAL,
                2.0f,
                1.0f
            );
            
            this.f_19804_.m_135381_(HIT, true);
            this.counter = this.f_19797_ + 2;
        }
    }

    @Override
    protected void m_8097_() {
        // HIT must be defined here with a default of false before m_6532_ can set it with
        // m_135381_.
        this.f_19804_.m_135372_(HIT, false);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

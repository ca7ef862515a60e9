/*
 * A flying tooth that deals damage on its first hit and then lingers briefly before removal.
 * m_8119_ checks HIT first. Once HIT is set, the tooth stops moving and checking for hits, and
 * waits until f_19797_ reaches counter. Otherwise it gets a hit result from ProjectileUtil, hands
 * an uncancelled hit to m_6532_, or advances by its velocity with 0.99 decay. The server picks a
 * random texture index into synced data that getTextureIndex reads. Removal on the client side
 * spawns a few particles.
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
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public class ToothProjEntity extends Projectile {
    private static final EntityDataAccessor<Boolean> HIT = 
        SynchedEntityData.m_135353_(ToothProjEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> TEXTURE = 
        SynchedEntityData.m_135353_(ToothProjEntity.class, EntityDataSerializers.f_135028_);
    /**
     * counter is set only on the server, to the value at which removal happens. For example, an
     * impact at f_19797_ = 40 sets counter to 42. On the client it stays 0, so once the synced HIT
     * arrives the client copy is removed on its next call.
     */
    private int counter = 0;
    private float baseDamage = 8.0f; // Default damage value

    public ToothProjEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * The projectile is placed at the centre of the owner's block, 1.75 up, with the projectile's
     * own rotation.
     */
    public ToothProjEntity(ServerLevel serverLevel, LivingEntity livingEntity) {
        super(ModEntities.TOOTH_PROJECTILE.get(), serverLevel);
        this.m_5602_(livingEntity);
        BlockPos blockpos = livingEntity.m_20183_();
        this.m_7678_(
            blockpos.m_123341_() + 0.5D,
            blockpos.m_123342_() + 1.75D,
            blockpos.m_123343_() + 0.5D,
            this.m_146908_(),
            this.m_146909_()
        );
    }

    public void setBaseDamage(float damage) {
        this.baseDamage = damage;
    }

    public float getBaseDamage() {
        return this.baseDamage;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HIT, false);
        this.f_19804_.m_135372_(TEXTURE, 0); // Default texture index
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().m_5776_()) {
            // Random texture selection (0, 1, or 2)
            this.f_19804_.m_135381_(TEXTURE, this.f_19796_.m_188503_(3));
            
            // Visual effect
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            serverLevel.m_7654_().m_129892_().m_230957_(
                serverLevel.m_7654_().m_129893_()
                    .m_81329_(this)
                    .m_81348_(this.m_20182_())
                    .m_81327_(serverLevel)
                    .m_81324_(),
                "photon fx photon:toothproj entity @s 0 0.125 0 0 0 0 1 true false"
            );
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(this.f_19804_.m_135370_(HIT)) {
            if(this.f_19797_ >= this.counter) {
                this.m_146870_(); // Remove entity once the delay after impact has passed
            }
            return;
        }

        // The age limit is checked only while HIT is false. The comparison is strict, so the
        // projectile is removed when f_19797_ is 301 or more.
        if (this.f_19797_ > 300) {
            this.m_146870_();
            return;
        }

        Vec3 vec3 = this.m_20184_();
        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

        if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            // Returning here leaves the position unchanged, so the tooth stays at the point where
            // the hit was detected.
            this.m_6532_(hitresult);
            return;
        }

        double nextX = this.m_20185_() + vec3.f_82479_;
        double nextY = this.m_20186_() + vec3.f_82480_;
        double nextZ = this.m_20189_() + vec3.f_82481_;

        // Movement uses the velocity read before the hit check. The position is set before the
        // velocity is scaled to 0.99 for the next call.
        this.m_6034_(nextX, nextY, nextZ);
        this.m_20256_(vec3.m_82490_(0.99));
        this.m_37283_();
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        Entity target = entityHitResult.m_82443_();
        Entity owner = this.m_19749_();
        
        // A hit on the owner returns before damage. m_6532_ still marks HIT, so the tooth is
        // removed anyway.
        if(target == owner) {
            return;
        }
        
        LivingEntity ownerLiving = owner instanceof LivingEntity ? (LivingEntity)owner : null;
        target.m_6469_(this.m_269291_().m_269299_(this, ownerLiving), this.baseDamage);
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
            
            // Mark for destruction after visual effect
            this.f_19804_.m_135381_(HIT, true);
            this.counter = this.f_19797_ + 2;
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Particles are added only when m_5776_ is true, and this happens before super.m_142687_
        // runs.
        if(this.m_9236_().m_5776_()) {
            spawnParticlesOnDeath();
        }
        super.m_142687_(reason);
    }

    private void spawnParticlesOnDeath() {
        // Three particles appear 0.5 above the tooth, with a horizontal spread half the size of
        // the vertical one.
        for(int i = 0; i < 3; i++) {
            double dx = (this.f_19796_.m_188500_() - 0.5) * 0.5;
            double dy = this.f_19796_.m_188500_() - 0.5;
            double dz = (this.f_19796_.m_188500_() - 0.5) * 0.5;
            this.m_9236_().m_7106_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), dx, dy, dz);
        }
    }

    /**
     * The value is 0, 1 or 2 once set by the server, and 0 before that.
     */
    public int getTextureIndex() {
        return this.f_19804_.m_135370_(TEXTURE);
    }
}

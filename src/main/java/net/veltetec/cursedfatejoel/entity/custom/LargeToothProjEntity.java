/*
 * A tooth projectile that flies straight, slowing a little each tick, and damages an entity it
 * strikes other than its owner. Each tick, m_8119_ checks for a hit before moving. On the server,
 * a hit runs m_6532_, which plays a sound, sets the synced HIT flag and schedules removal two
 * ticks later, while m_5790_ applies baseDamage to an entity target. Without a hit the projectile
 * is removed after 300 ticks. Adding it to a server world runs an effect command on it, and each
 * client copy spawns a particle burst when it is removed.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import net.veltetec.cursedfatejoel.Partciles.ModParticles;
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

public class LargeToothProjEntity extends Projectile {
    /**
     * Synced so client copies also stop moving once the server records a hit.
     */
    private static final EntityDataAccessor<Boolean> HIT  = SynchedEntityData.m_135353_(LargeToothProjEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Tick at which a projectile in the hit state is removed; it is only set in m_6532_.
     */
    private int counter = 0;

    // Configurable base damage
    private float baseDamage = 8.0F;

    public LargeToothProjEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Places the projectile at the centre of the shooter's block, 1.75 above its base. For
     * example, a shooter in block (10, 64, -3) gives (10.5, 65.75, -2.5). Nothing here sets its
     * motion.
     */
    public LargeToothProjEntity(ServerLevel level, LivingEntity shooter) {
        super(ModEntities.LARGETOOTH_PROJECTILE.get(), level);

        this.m_5602_(shooter);

        // Set spawn position (near the caster)
        BlockPos spawnPos = shooter.m_20183_();
        this.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_() + 1.75D, spawnPos.m_123343_() + 0.5D, this.m_146908_(), this.m_146909_());
    }

    public void setBaseDamage(float damage) {
        this.baseDamage = damage;
    }

    public float getBaseDamage() {
        return baseDamage;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HIT, false);
    }

    @Override
    public void onAddedToWorld(){
        super.onAddedToWorld();
        // The command source is pointed at this projectile's entity, position and level, so @s in
        // the command refers to the projectile.
        if(!this.m_9236_().m_5776_()){
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            serverLevel.m_7654_().m_129892_().m_230957_(
                    serverLevel.m_7654_().m_129893_().m_81329_(this).m_81348_(this.m_20182_()).m_81327_(serverLevel).m_81324_(),
                    "photon fx photon:toothattack entity @s 0 0.125 0 0 0 0 2 true false"
            );
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // If already in hit state — only wait for 'counter' ticks before despawn
        if (this.f_19804_.m_135370_(HIT)){
            // counter is the hit tick plus 2, so a hit on tick 40 keeps the projectile until tick
            // 42.
            if (this.f_19797_ >= counter){
                this.m_146870_();
            }
            return;
        }else if (this.f_19797_ > 300){
            this.m_146870_();
            return;
        }

        // Normal flight physics
        Vec3 delta = this.m_20184_();

        // Hits are checked before moving, so a hit stops the projectile where it stands. If the
        // Forge impact event is cancelled, the hit is ignored and the projectile flies on.
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)){
            this.m_6532_(hitResult); // server calls it → 'hit' state = true
            return;
        }
        double nextX = this.m_20185_() + delta.f_82479_;
        double nextY = this.m_20186_() + delta.f_82480_;
        double nextZ = this.m_20189_() + delta.f_82481_;

        this.m_6034_(nextX, nextY, nextZ);
        // Velocity is multiplied by 0.99 each tick, so after 100 ticks about 37% of the starting
        // speed remains.
        this.m_20256_(delta.m_82490_(0.99D));
        this.m_37283_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();

        Entity owner = this.m_19749_();
        // A hit on the owner deals no damage, but m_6532_ still puts the projectile into the hit
        // state.
        if(target == owner) return;
        // A missing or non-living owner gives a null attacker to the damage source.
        LivingEntity livingOwner = (owner instanceof LivingEntity) ? (LivingEntity) owner : null;

        // Use configured base damage
        target.m_6469_(this.m_269291_().m_269299_(this, livingOwner), baseDamage);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // The client stops here; the server sets the flag, and clients receive it through the
        // synced HIT.
        if (this.m_9236_().m_5776_()) return;

        // play a break sound and set hit state
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundType.f_154660_.m_56775_(), SoundSource.NEUTRAL, 2.0F, 1.0F);

        this.f_19804_.m_135381_(HIT, true);
        counter = this.f_19797_ + 2;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Only client copies spawn the particle burst as they are removed.
        if (this.m_9236_().m_5776_()) {
            spawnParticlesOnDeath();
        }
        super.m_142687_(reason);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    private void spawnParticlesOnDeath() {
        // Six rounds, each giving both particle types the same random velocity: sideways from
        // -0.25 up to 0.25 and vertically from -0.5 up to 0.5.
        for (int i = 0; i < 6; i++) {
            double xSpeed = (f_19796_.m_188500_() - 0.5D) * 0.5D;
            double ySpeed = f_19796_.m_188500_() - 0.5D;
            double zSpeed = (f_19796_.m_188500_() - 0.5D) * 0.5D;

            this.m_9236_().m_7106_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), xSpeed, ySpeed, zSpeed);
            this.m_9236_().m_7106_(ModParticles.TOOTH_SHARD_PARTICLES.get(), this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), xSpeed, ySpeed, zSpeed);
        }
    }
}

/*
 * A projectile that travels along its velocity until a hit check succeeds, then blasts the impact
 * area. Each m_8119_ call gets a hit result from ProjectileUtil. A hit that the Forge impact event
 * does not cancel goes to m_6532_, which removes the projectile on the server, and then to
 * spawnBlockExplosion. That method pushes nearby entities, breaks blocks within a sphere of radius
 * 2 and spawns particles. With no hit, the projectile advances, its velocity decays by 0.99, and
 * the server issues a trail effect command.
 */
package net.veltetec.cursedfatejoel.entity.custom;

import java.util.List;

import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public class ToothBlastProjEntity extends Projectile {

    public static float roll;

    public ToothBlastProjEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Sets livingEntity as owner and places the projectile at the centre of the owner's block,
     * 1.75 up. For example, an owner at block (10, 64, -3) gives (10.5, 65.75, -2.5). The rotation
     * passed in is the projectile's own, not the owner's.
     */
    public ToothBlastProjEntity(ServerLevel serverLevel, LivingEntity livingEntity) {
        super(ModEntities.TOOTHBLAST_PROJECTILE.get(), serverLevel);
        this.m_5602_(livingEntity);
        BlockPos blockpos = livingEntity.m_20183_();
        double x = blockpos.m_123341_() + 0.5D;
        double y = blockpos.m_123342_() + 1.75D;
        double z = blockpos.m_123343_() + 0.5D;
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
    }

                /**
                 * This is the amount passed to m_6469_ in m_5790_ for a direct hit. The blast in
                 * spawnBlockExplosion does not use it, so a change here does not alter knockback
                 * or block breaking.
                 */
                private float baseDamage = 8.0f; // Default damage value

public void setBaseDamage(float damage) {
    this.baseDamage = damage;
}

public float getBaseDamage() {
    return this.baseDamage;
}

@Override
public void onAddedToWorld() {
    super.onAddedToWorld();

            // The cast to ServerLevel assumes the level is one whenever m_5776_() is false. The
            // same assumption holds in m_8119_.
            if (!this.m_9236_().m_5776_()) {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        serverLevel.m_7654_().m_129892_().m_230957_(
            serverLevel.m_7654_().m_129893_()
                .m_81329_(this)
                .m_81348_(this.m_20182_())
                .m_81327_(serverLevel)
                .m_81324_(),
            "photon fx photon:toothtrailblast entity @s 0 0.425 0 0 0 0 2 true false"
        );
                }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The method does not return here, so the hit check and movement below still run in the
        // same call after m_146870_.
        if (this.f_19797_ >= 300) {
            spawnParticlesOnDeath();
            this.m_146870_();
        }

    // Check for collisions with entities and blocks
    Vec3 vec3 = this.m_20184_();
    // vec3 is read before the hit check so that the movement below uses the velocity from the
    // start of this call.
    HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

    // When a listener cancels the Forge impact event, the hit is ignored, no blast happens and the
    // projectile keeps moving.
    if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            this.m_6532_(hitresult);
            
    // Trigger slam effect on impact
            Vec3 impactPos = hitresult.m_82450_();
            // The blast is centred on the hit location, not on the projectile's current position.
            // spawnParticlesOnDeath, called at the end of the blast, still uses the projectile's
            // position.
            spawnBlockExplosion(impactPos);

    // Stop here if the impact removed the projectile
    if (this.m_213877_()) return;
        }

    // Continue moving
    double nextX = this.m_20185_() + vec3.f_82479_;
    double nextY = this.m_20186_() + vec3.f_82480_;
    double nextZ = this.m_20189_() + vec3.f_82481_;

    this.m_37283_();
    this.m_20256_(vec3.m_82490_(0.99F));
    this.m_6034_(nextX, nextY, nextZ);
    this.m_37283_();

    // Add trail effect using command
    if (!this.m_9236_().m_5776_()) {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        // This branch runs on every call that gets this far, so the trail command is issued once
        // per call while the projectile flies.
        serverLevel.m_7654_().m_129892_().m_230957_(
            serverLevel.m_7654_().m_129893_()
                .m_81329_(this)
                .m_81348_(this.m_20182_())
                .m_81327_(serverLevel)
                .m_81324_(),
            "photon fx photon:windflash1 entity @s 0 0.425 0 0 0 0 1 1 1 0 true true none"
        );
    }
}

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        
        Entity targetEntity = entityHitResult.m_82443_();
        // A hit on the owner returns before damage, so the projectile cannot hurt the entity set
        // in the constructor.
        Entity owner = this.m_19749_();
        
        if(targetEntity == owner) {
            return;
        }
        
        // A missing or non-living owner gives null here, and the damage source is then built with
        // no living attacker.
        net.minecraft.world.entity.LivingEntity ownerLiving = owner instanceof net.minecraft.world.entity.LivingEntity ? (net.minecraft.world.entity.LivingEntity)owner : null;
        
        targetEntity.m_6469_(
            this.m_269291_().m_269299_(this, ownerLiving),
            this.baseDamage
        );
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if(!this.m_9236_().m_5776_()){
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    private void spawnBlockExplosion(Vec3 center) {
        // Knockback, block breaking and particles happen only on a ServerLevel. On any other level
        // the method does nothing.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
    
        float explosionRadius = 2.0f;
    
        // Apply knockback to entities
        AABB area = new AABB(center, center).m_82400_(explosionRadius);
        // The box extends explosionRadius in every direction from the impact point, so it is a
        // 4×4×4 cube. The owner is skipped in the loop below.
        List<Entity> entities = serverLevel.m_45933_(this, area);
    
        for (Entity entity : entities) {
            if (entity == this.m_19749_()) continue;
    
            // Knockback points horizontally away from the centre, with a vertical component fixed
            // at 1.0. An entity 1 block east gets the direction (1, 0, 0) and the velocity (1.5,
            // 1.0, 0). An entity straight above gets the direction (0, 1, 0) and the velocity (0,
            // 1.0, 0).
            Vec3 knockback = entity.m_20182_().m_82546_(center);
            if (knockback.m_82556_() < 0.001) continue; // prevent normalize NaN
    
            knockback = knockback.m_82541_();
            entity.m_20334_(knockback.f_82479_ * 1.5, 1.0, knockback.f_82481_ * 1.5);
            entity.f_19864_ = true;
        }
    
        // Destroy breakable blocks
        int radius = Mth.m_14167_(explosionRadius);
        BlockPos min = BlockPos.m_274561_(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius);
        BlockPos max = BlockPos.m_274561_(center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
    
        // The cube is trimmed to a sphere measured from block centres. With the centre at (0.5,
        // 0.5, 0.5), block (2, 0, 0) gives 4, which is not more than 4, so it is kept. Block (2,
        // 1, 0) gives 5 and is skipped.
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            double dx = pos.m_123341_() + 0.5 - center.f_82479_;
            double dy = pos.m_123342_() + 0.5 - center.f_82480_;
            double dz = pos.m_123343_() + 0.5 - center.f_82481_;
    
            if ((dx * dx + dy * dy + dz * dz) > explosionRadius * explosionRadius) continue;
    
            BlockState state = serverLevel.m_8055_(pos);
            // Blocks for which m_60795_ holds, or whose m_60800_ value is negative, are left in
            // place.
            if (state.m_60795_() || state.m_60800_(serverLevel, pos) < 0) continue;
    
            serverLevel.m_46961_(pos, true);
        }

        // Trigger explosion effect using command
        if (!serverLevel.m_5776_()) {
            serverLevel.m_7654_().m_129892_().m_230957_(
                serverLevel.m_7654_().m_129893_()
                    .m_81329_(this)
                    .m_81348_(center)
                    .m_81327_(serverLevel)
                    .m_81324_(),
                "photon fx photon:windflash1 entity @s 0 0 0 0 0 0 3 3 3 0 true true none"
            );
        }
    
        spawnParticlesOnDeath();
    }
    
    private void spawnParticlesOnDeath() {
    // The client adds the particles itself; the server sends each one to the clients with count 0,
    // so it keeps the motion given here.
    int particleCount = 8;
    for (int i = 0; i < particleCount; i++) {
        // Each draw is centred by subtracting 0.5, and the horizontal draws are then halved. A
        // draw of 0.9 gives dx = (0.9 - 0.5) * 0.5 = 0.2.
        double dx = (this.f_19796_.m_188500_() - 0.5) * 0.5F;
        double dy = this.f_19796_.m_188500_() - 0.5F;
        double dz = (this.f_19796_.m_188500_() - 0.5) * 0.5F;
        double spawnY = this.m_20186_() + 0.5; // Slightly elevated spawn point
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), spawnY, this.m_20189_(), 0, dx, dy, dz, 1.0);
            serverLevel.m_8767_(ModParticles.TOOTH_SHARD_PARTICLES.get(), this.m_20185_(), spawnY, this.m_20189_(), 0, dx, dy, dz, 1.0);
            // Skipping the client-style calls below keeps the server from adding each particle a
            // second time.
            continue;
        }
        
        this.m_9236_().m_7106_(
            ParticleTypes.f_123796_,
            this.m_20185_(), spawnY, this.m_20189_(),
            dx, dy, dz
        );
        
        // Tooth shard particles
        this.m_9236_().m_7106_(
            ModParticles.TOOTH_SHARD_PARTICLES.get(),
            this.m_20185_(), spawnY, this.m_20189_(),
            dx, dy, dz
        );
    }
}
}

// Stand-in for Minecraft 1.20.1: a projectile with an owner, shoot() setting motion and rotation, rotation easing towards its motion, and hit dispatch to entity/block handlers.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_((f_19796_.m_188500_() - f_19796_.m_188500_()) * spread,
                (f_19796_.m_188500_() - f_19796_.m_188500_()) * spread, (f_19796_.m_188500_() - f_19796_.m_188500_()) * spread).m_82490_(velocity);
        m_20256_(dir);
        m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_, Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_))));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /**
     * In this stub the owner is never hit and only living entities qualify, unlike Minecraft,
     * where a projectile can hit its owner once it has left it and can hit any pickable entity.
     */
    protected boolean m_5603_(Entity target) {
        return target != owner && target instanceof LivingEntity && target.m_6084_() && !(target instanceof Player p && p.m_5833_());
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY)
            m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK)
            m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected void m_37283_() {
        Vec3 v = m_20184_();
        m_146926_(ease(f_19860_, (float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_)))));
        m_146922_(ease(f_19859_, (float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_))));
    }

    private static float ease(float from, float to) {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return from + (to - from) * 0.2F;
    }
}

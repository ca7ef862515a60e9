// Stand-in for Minecraft 1.20.1: straight-line walking towards a block or an entity at movement-speed attribute x speed blocks per tick (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * This stub always returns true and walks straight at the spot, unlike Minecraft, which plans
     * a path around blocks and returns false when it finds none.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        targetPos = new Vec3(Math.floor(x) + 0.5, y, Math.floor(z) + 0.5);
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        targetPos = null;
        targetEntity = entity;
        speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    public boolean m_26571_() {
        return targetPos == null && targetEntity == null;
    }

    public void tick() {
        if (targetEntity != null && !targetEntity.m_6084_())
            m_26573_();
        if (m_26571_())
            return;
        double tx = targetEntity != null ? targetEntity.m_20185_() : targetPos.f_82479_;
        double tz = targetEntity != null ? targetEntity.m_20189_() : targetPos.f_82481_;
        double stop = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2.0 : 0.0;
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        double go = Math.min(step, Math.max(0.0, dist - stop));
        if (go >= dist - stop)
            m_26573_();
        if (dist < 1.0E-6)
            return;
        mob.m_20334_(dx / dist * go, mob.m_20184_().f_82480_, dz / dist * go);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.f_20885_ = yaw;
    }
}

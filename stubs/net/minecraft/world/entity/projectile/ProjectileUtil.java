// Stand-in for Minecraft 1.20.1: finds what an entity's motion this tick runs into: the nearest accepted entity along it, else the first blocking block, else a miss.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 motion = projectile.m_20184_(), from = projectile.m_20182_(), to = from.m_82549_(motion);
        HitResult result = BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
        // This stub finds blocks by sampling points every 0.1 block along the motion and testing
        // whole block cells, unlike Minecraft, which traces the ray against block shapes.
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() / 0.1));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(motion.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (Entity.isSolid(level.m_8055_(pos))) {
                result = new BlockHitResult(p, facing(motion), pos, false);
                to = p;
                break;
            }
        }
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(projectile, projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter)) {
            var box = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> at = box.m_82390_(from) ? Optional.of(from) : box.m_82371_(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) < bestDist) {
                best = e;
                bestAt = at.get();
                bestDist = from.m_82557_(bestAt);
            }
        }
        return best != null ? new EntityHitResult(best, bestAt) : result;
    }

    private static Direction facing(Vec3 m) {
        double ax = Math.abs(m.f_82479_), ay = Math.abs(m.f_82480_), az = Math.abs(m.f_82481_);
        if (ay >= ax && ay >= az)
            return m.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az)
            return m.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        return m.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}

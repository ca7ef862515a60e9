// Stand-in for Minecraft 1.20.1: about once every 10 ticks targets the nearest attackable entity of a class (players: not creative/spectator) within follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private LivingEntity found;

    /**
     * The mustSee argument is ignored in this stub, so a target needs no line of sight, unlike
     * Minecraft, where mustSee requires one.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(10) != 0)
            return false;
        double range = followDistance();
        found = null;
        Iterable<? extends LivingEntity> candidates = Player.class.isAssignableFrom(targetType)
                ? mob.m_9236_().m_6907_() : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, 4.0, range));
        for (LivingEntity e : candidates)
            if (targetType.isInstance(e) && canAttack(e) && mob.m_20280_(e) <= range * range
                    && (found == null || mob.m_20280_(e) < mob.m_20280_(found)))
                found = e;
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }
}

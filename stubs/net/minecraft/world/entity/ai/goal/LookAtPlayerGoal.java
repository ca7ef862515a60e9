// Stand-in for Minecraft 1.20.1: now and then turns the head towards the nearest entity of a class (players: nearest player) within range for 2-4 seconds.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F)
            return false;
        if (mob.m_5448_() != null) {
            lookAt = mob.m_5448_();
        } else if (lookAtType == Player.class) {
            lookAt = mob.m_9236_().m_45930_(mob, lookDistance);
        } else {
            lookAt = null;
            // Grows the box by the look distance on every axis; vanilla grows it by only 3 blocks
            // vertically and applies its targeting conditions.
            for (LivingEntity e : mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82400_(lookDistance)))
                if (e != mob && (lookAt == null || mob.m_20280_(e) < mob.m_20280_(lookAt)))
                    lookAt = e;
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        mob.faceTowards(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
        lookTime--;
    }
}

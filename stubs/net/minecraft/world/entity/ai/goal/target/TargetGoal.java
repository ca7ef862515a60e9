// Stand-in for Minecraft 1.20.1: base of goals that pick the mob's target; keeps it while it lives, is attackable and stays within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double followDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    protected boolean canAttack(LivingEntity target) {
        return target != null && target != mob && target.m_6084_() && !(target instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return canAttack(target) && mob.m_20280_(target) <= followDistance() * followDistance();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}

// Stand-in for Minecraft 1.20.1: walks to the mob's target and hits it when within reach, with a 20-tick attack cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private static boolean ignored(LivingEntity target) {
        return target instanceof Player p && (p.m_7500_() || p.m_5833_());
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && !ignored(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && !ignored(target) && (followingTargetEvenIfNotSeen || !mob.m_21573_().m_26571_());
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        if (mob.m_5448_() != null && ignored(mob.m_5448_()))
            mob.m_6710_(null);
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null)
            return;
        mob.faceTowards(target.m_20185_(), target.m_20188_(), target.m_20189_());
        // Re-paths only when navigation is done; vanilla re-paths on a random delay, and needs
        // line of sight unless following unseen targets.
        if (mob.m_21573_().m_26571_())
            mob.m_21573_().m_5624_(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        m_6739_(target, mob.m_20280_(target));
    }

    protected void m_6739_(LivingEntity target, double distanceSq) {
        if (distanceSq <= m_6639_(target) && ticksUntilNextAttack <= 0) {
            m_25563_();
            mob.m_21011_(InteractionHand.MAIN_HAND, false);
            mob.m_7327_(target);
        }
    }

    protected void m_25563_() {
        ticksUntilNextAttack = 20;
    }

    protected int m_25565_() {
        return ticksUntilNextAttack;
    }

    protected double m_6639_(LivingEntity target) {
        return mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
    }
}

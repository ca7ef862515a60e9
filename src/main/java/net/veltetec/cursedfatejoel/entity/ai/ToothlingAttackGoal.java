/*
 * Gives the toothling a melee attack with its own ten-tick cooldown kept in ticksUntilNextAttack.
 * m_25563_ is overridden so that each reset refills this field. m_6739_ attacks at once when the
 * enemy is within reach and the cooldown is zero, and otherwise clears the attacking flag. m_8037_
 * counts the cooldown down and clears the flag shortly after each reset.
 */
package net.veltetec.cursedfatejoel.entity.ai;

import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class ToothlingAttackGoal extends MeleeAttackGoal {
    private final ToothlngEntity mob;
    private int attackDelay = 10;
    /**
     * Starting at 10 rather than 0 means no attack can happen in the first ten m_8037_ calls after
     * the goal is built.
     */
    private int ticksUntilNextAttack = 10;

    public ToothlingAttackGoal(ToothlngEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.mob = mob;
    }

    @Override
    protected void m_6739_(LivingEntity pEnemy, double pDistToEnemySqr) {
        double attackReach = this.m_6639_(pEnemy);
        if (pDistToEnemySqr <= attackReach && this.ticksUntilNextAttack <= 0) {
            this.m_25563_();
            mob.setAttacking(true);
            mob.m_7327_(pEnemy);
        } else {
            mob.setAttacking(false);
        }
    }

    @Override
    protected void m_25563_() {
        this.ticksUntilNextAttack = this.attackDelay;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (this.ticksUntilNextAttack > 0) {
            --this.ticksUntilNextAttack;
        }
        // With attackDelay at 10, the flag survives while the counter is 10, 9 or 8, and is
        // cleared once it drops to 7. That gives a short visible window after each hit.
        if (this.ticksUntilNextAttack < this.attackDelay - 2) {
            mob.setAttacking(false);
        }
    }

    @Override
    public void m_8041_() {
        // The flag is cleared before the superclass stop runs, so the mob never keeps attacking
        // after the goal ends.
        this.mob.setAttacking(false);
        super.m_8041_();
    }
}

/*
 * Gives the teratoma a melee attack with a wind-up. When the target is within reach and the
 * inherited cooldown is at zero, m_6739_ resets that cooldown, sets the mob's attacking flag and
 * starts a five-tick countdown. m_8037_ counts it down, and at zero it hits the target only if the
 * target still passes the checks, then clears the flag. m_8041_ clears both the flag and the
 * countdown, so a stopped goal leaves no hit pending.
 */
package net.veltetec.cursedfatejoel.entity.ai;

import net.veltetec.cursedfatejoel.entity.custom.TeratomaEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class TeratomaAttackGoal extends MeleeAttackGoal {
        private final TeratomaEntity mob;
        /**
         * A zero here means no swing is pending. Any positive value is the number of m_8037_ calls
         * left before the hit is resolved.
         */
        private int attackTicks;

        public TeratomaAttackGoal(TeratomaEntity mob, double speed, boolean longMemory) {
            super(mob, speed, longMemory);
            this.mob = mob;
        }

        @Override
        protected void m_6739_(LivingEntity target, double distanceSq) {
            double attackReach = m_6639_(target);
            if (distanceSq <= attackReach && m_25565_() <= 0) {
                this.m_25563_();
                this.mob.setAttacking(true);
                this.attackTicks = 5; // delay before the hit lands
            }
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (this.attackTicks > 0) {
                this.attackTicks--;
                if (this.attackTicks == 0) {
                    LivingEntity target = this.mob.m_5448_();
                    // The target is checked again because, during the countdown, it may have
                    // become null, stopped passing m_6084_, or moved beyond reach. If any check
                    // fails, the swing ends without m_7327_.
                    if (target != null && target.m_6084_() && this.mob.m_20280_(target) <= this.m_6639_(target)) {
                        this.mob.m_7327_(target);
                    }
                    // The flag is cleared whether or not the hit landed.
                    this.mob.setAttacking(false);
                }
            }
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.mob.setAttacking(false);
            this.attackTicks = 0;
        }
    }

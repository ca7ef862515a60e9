// Stand-in for Minecraft 1.20.1: factory of the damage sources in use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Each call builds a new source in this stub, while vanilla returns one cached instance for
     * generic and fall.
     */
    public DamageSource m_269264_() { return new DamageSource("generic", null, null); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource m_269374_(Entity source) { return new DamageSource("thorns", source, source); }
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) { return new DamageSource("mob_projectile", projectile, owner); }
}

// Stand-in for the cursedfate parent mod: a domain marker that stays in place for one minute, then goes.
package cursedfate.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class DomainEntity extends Entity {
    public static final int LIFETIME_TICKS = 1200;

    public DomainEntity(EntityType<? extends DomainEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_() && this.f_19797_ >= LIFETIME_TICKS)
            this.m_146870_();
    }
}

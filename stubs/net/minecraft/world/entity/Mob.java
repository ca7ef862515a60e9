// Stand-in for Minecraft 1.20.1: a mob with goal and target selectors, a target, straight-line navigation and a melee hit from its attack attribute; AI runs on the server only.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this, level);
        if (!level.m_5776_())
            m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }

    // Turns the head (and pitch) towards a point.
    public void faceTowards(double x, double y, double z) {
        double dx = x - m_20185_(), dy = y - m_20188_(), dz = z - m_20189_();
        f_20885_ = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        m_8024_();
    }

    protected void m_8024_() {
    }

    public boolean m_7327_(Entity target) {
        // Deals only the attack-damage attribute; vanilla also adds enchantment damage, knockback
        // and fire aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Ignores the reason; vanilla always allows SPAWNER spawns and asks the block below
        // through isValidSpawn.
        return isSolid(level.m_8055_(pos.m_7495_()));
    }
}

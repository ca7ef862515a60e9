// Stand-in for Minecraft 1.20.1: the overridable block behaviours (place, scheduled tick, survival) and block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** Stand-in: this block's properties. */
    public Properties properties() { return properties; }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        float destroyTime;

        /** Stand-in: fresh properties (solid, instant to break). */
        public static Properties of() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour other) {
            Properties p = new Properties(), o = other.properties;
            p.hasCollision = o.hasCollision;
            p.isAir = o.isAir;
            p.destroyTime = o.destroyTime;
            return p;
        }

        public Properties m_60977_() { hasCollision = false; return this; }
        /** Stand-in: the destroy speed m_60800_ answers. */
        public Properties destroyTime(float destroyTime) { this.destroyTime = destroyTime; return this; }
        /** Stand-in: marks the air block. */
        public Properties air() { isAir = true; hasCollision = false; return this; }
    }
}

// Stand-in for Forge 47: mob spawn events; FinalizeSpawn is posted when a spawned mob is finalized (summon command).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final Mob mob;
    private final ServerLevelAccessor level;

    protected MobSpawnEvent(Mob mob, ServerLevelAccessor level) {
        this.mob = mob;
        this.level = level;
    }

    public Mob getEntity() { return mob; }
    public ServerLevelAccessor getLevel() { return level; }

    /**
     * Holds only the mob, level and spawn type; Forge's FinalizeSpawn also carries position,
     * difficulty and spawn data.
     */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;

        public FinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
            super(mob, level);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() { return spawnType; }
    }
}

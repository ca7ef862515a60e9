// Stand-in for Forge 47: posts the projectile impact and finalize-spawn events; both return whether a listener cancelled.
package net.minecraftforge.event;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ForgeEventFactory {
    /**
     * Always returns false here, because this stub's Event has no way to be cancelled; in Forge a
     * listener can cancel it.
     */
    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, ray));
    }

    public static boolean onFinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
        return MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, spawnType));
    }
}

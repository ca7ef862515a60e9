/*
 * Multiplies spawns of curse-tagged mobs near a finger block. When a mob whose type passes the
 * CURSE_TAG check finishes spawning, the handler scans the surrounding area for FINGERBLOCK. On a
 * match it creates four more mobs of the same type around the original.
 */
package net.veltetec.cursedfatejoel.event;

import net.veltetec.cursedfatejoel.ModBlocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cursedfatejoel")
public class FingerSpawnEvents {
    private static final TagKey<EntityType<?>> CURSE_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedfate", "curse"));

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();
        if (!mob.m_6095_().m_204039_(CURSE_TAG))
            return;

        ServerLevel level = event.getLevel().m_6018_();
        BlockPos pos = mob.m_20183_();
        boolean nearby = false;
        // Offsets of ±64 horizontally and ±16 vertically cover up to 129 × 33 × 129 = 549,153
        // positions per spawn; the loop breaks at the first match.
        for (BlockPos check : BlockPos.m_121940_(pos.m_7918_(-64, -16, -64), pos.m_7918_(64, 16, 64))) {
            if (level.m_8055_(check).m_60713_(ModBlocks.FINGERBLOCK.get())) {
                nearby = true;
                break;
            }
        }
        if (!nearby)
            return;

        for (int i = 0; i < 4; i++) {
            // Only results that are Mob instances are placed and added, so fewer than four copies
            // may appear.
            Entity newMob = mob.m_6095_().m_20615_(level);
            if (newMob instanceof Mob newM) {
                // Each copy keeps the original height, while x and z each shift by the random
                // value minus 4.
                newM.m_7678_(
                        mob.m_20185_() + (level.f_46441_.m_188503_(8) - 4),
                        mob.m_20186_(),
                        mob.m_20189_() + (level.f_46441_.m_188503_(8) - 4),
                        level.f_46441_.m_188501_() * 360, 0);
                level.m_7967_(newM);
            }
        }
    }
}

/*
 * On each server-side player tick at the END phase, checks whether the player has the SOULDAMAGED
 * effect. If so, it runs a command that gives the player cursedfate:soul_damaged for 2 seconds
 * with particles hidden.
 */
package net.veltetec.cursedfatejoel.event;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SoulStuffEvents {
    @SubscribeEvent
    public static void onLivingTick(TickEvent.PlayerTickEvent event) {
        // Skipping the START phase limits the command to one run per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Client-side player ticks stop here, since only a ServerLevel offers the server needed to
        // run the command.
        if (!(event.player.m_9236_() instanceof ServerLevel level)) return;
        LivingEntity entity = event.player;

        // Check for soul damage effect
        MobEffectInstance soulEffect = entity.m_21124_(ModEffects.SOULDAMAGED.get());
        if (soulEffect == null) return;

        // Keep re-applying the effect with a 2 second duration
        level.m_7654_().m_129892_().m_230957_(
            level.m_7654_().m_129893_().m_81327_(level).m_81329_(entity).m_81348_(entity.m_20182_()).m_81324_(),
            "effect give @s cursedfate:soul_damaged 2 0 true"
        );
    }
}

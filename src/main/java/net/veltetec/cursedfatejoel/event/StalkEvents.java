/*
 * Multiplies damage by 1.5 when a player hits an entity that has the STALK effect. The target's
 * persistent data must also name that same player, by UUID, under StalkOwner.
 */
package net.veltetec.cursedfatejoel.event;

import java.util.UUID;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StalkEvents {
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        
        LivingEntity target = event.getEntity();
        
        // Check if target has the Stalk effect
        if (!target.m_21023_(ModEffects.STALK.get())) return;
        
        // Check if the attacker is the stalk owner
        if (!target.getPersistentData().m_128403_("StalkOwner")) return;
        
        // This is read only after the key check, so a target with the effect but no stored owner
        // is skipped.
        UUID stalkOwnerUUID = target.getPersistentData().m_128342_("StalkOwner");
        if (!stalkOwnerUUID.equals(player.m_20148_())) return;
        
        // Apply 1.5x damage multiplier
        float originalDamage = event.getAmount();
        // A 6-damage hit becomes 9; other hurt handlers may also change the amount before or after
        // this one.
        float buffedDamage = originalDamage * 1.5f;
        event.setAmount(buffedDamage);
    }
}

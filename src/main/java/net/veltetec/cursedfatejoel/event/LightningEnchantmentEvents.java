/*
 * Adds a chance-based bonus to hits from players whose held weapon carries the LIGHTNING
 * enchantment. The hurt handler reads the enchantment level and rolls the chance. On success it
 * raises the event's damage by a flat amount per level and, on a server level, runs a particle
 * command and plays a sound at the target.
 */
package net.veltetec.cursedfatejoel.event;

import net.veltetec.cursedfatejoel.enchantments.ModEnchantments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LightningEnchantmentEvents {
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        Entity target = event.getEntity();

        // Only apply when a player is the attacker
        if (!(attacker instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int lvl = EnchantmentHelper.m_44843_(ModEnchantments.LIGHTNING.get(), weapon);
        if (lvl <= 0) return;

        // Chance: 20%
        if (player.m_217043_().m_188501_() > 0.20f) return;

        // Calculate bonus damage
        float bonusDamage = 4.0f * lvl; // +4 per level
        // Only this flat bonus is added here. SoulDamageEvents and StalkEvents change the same
        // amount, and no priority orders them. A 10-damage hit with level 1 here plus Stalk gives
        // 21 if this handler runs first and 19 if Stalk does.
        float originalDamage = event.getAmount();
        float newDamage = originalDamage + bonusDamage;

        // Apply increased damage
        event.setAmount(newDamage);

        // Cosmetic effects (particle + sound)
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // The command source is given the target, and the command text addresses @s with zero
            // offsets.
            serverLevel.m_7654_().m_129892_().m_230957_(
                serverLevel.m_7654_().m_129893_().m_81327_(serverLevel).m_81329_(target).m_81348_(target.m_20182_()),
                "photon fx photon:elephantcurseattack entity @s 0 1 0 0 0 0 1 1 1 0 false true none"
            );
            serverLevel.m_6269_(null, target,
                SoundEvents.f_12090_,
                SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }
}

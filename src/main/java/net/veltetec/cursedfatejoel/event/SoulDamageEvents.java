/*
 * Raises damage dealt by players whose held weapon has the SOUL_DAMAGE enchantment, adding a
 * level-scaled share of the hit. On a server level it then runs a command that gives the target
 * cursedfate:soul_damaged for 5 seconds at amplifier 0, with particles hidden.
 */
package net.veltetec.cursedfatejoel.event;

import net.veltetec.cursedfatejoel.enchantments.ModEnchantments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SoulDamageEvents {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof Player player)) return;
        ItemStack weapon = player.m_21205_();
        int lvl = EnchantmentHelper.m_44843_(ModEnchantments.SOUL_DAMAGE.get(), weapon);
        if (lvl <= 0) return;

        // Scale bypass percent by level: lvl1=30%, lvl2=40%, lvl3=50% (cap at 60%)
        float bypassPercent = 0.3f + (lvl - 1) * 0.1f;
        // The cap only matters from level 4 on: level 4 gives 0.6, and level 5 would give 0.7,
        // which is cut to 0.6.
        bypassPercent = Math.min(bypassPercent, 0.6f);

        LivingEntity target = event.getEntity();
        float baseDmg = event.getAmount();

        // Apply bonus damage proportional to the hit
        float bonus = baseDmg * bypassPercent;
        // The bonus scales with the incoming amount. 8 damage at level 2 gives 8 × 0.4 = 3.2
        // bonus, so 11.2 in total.
        event.setAmount(baseDmg + bonus);

        // Apply the 'soul damaged' effect for 5 seconds at amplifier 0
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().m_129892_().m_230957_(
                serverLevel.m_7654_().m_129893_().m_81327_(serverLevel).m_81329_(target).m_81348_(target.m_20182_()),
                "effect give @s cursedfate:soul_damaged 5 0 true"
            );
        }
    }
}

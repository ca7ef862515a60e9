/*
 * Checks the tooth sword enchantments. Each test gives the player a sword enchanted at a level and
 * hits another player. The helper rollNext seeds the player's random source so the 20% proc roll
 * lands on a chosen side.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.photon.Photon;
import java.util.Random;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.enchantments.ModEnchantments;
import org.junit.jupiter.api.Test;

class EnchantmentsTest {
    /**
     * Gives a tooth sword and enchants it at the level given through the enchant command.
     */
    static TestHost armed(String enchantment, int level) {
        TestHost h = TestHost.area();
        h.run("give @s cursedfatejoel:toothsword");
        h.run("enchant @s cursedfatejoel:" + enchantment + " " + level);
        return h;
    }

    static float hit(TestHost h, LivingEntity target, float amount) {
        target.m_6469_(target.m_269291_().m_269333_(h.p), amount);
        // Damage dealt, read as 20 minus the health left, so the target must start at full health.
        return 20 - target.m_21223_();
    }

    // The player's RandomSource is a java.util.Random: seed it so its next float lands on the wanted side of 0.2.
    static void rollNext(TestHost h, boolean low) {
        long seed = 0;
        while (new Random(seed).nextFloat() <= 0.2f != low) seed++;
        h.p.m_217043_().m_188584_(seed);
    }

    @Test
    void lightningAddsFourPerLevelOnTheTwentyPercentRoll() {
        TestHost h = armed("lightning", 2);
        ServerPlayer a = h.other("a", 3, 0), b = h.other("b", -3, 0);
        rollNext(h, true);
        // Level 2 adds 4 per level, 8 in all, on top of the base 6.
        assertEquals(6 + 8, hit(h, a, 6));
        assertTrue(Photon.PLAYED.stream().anyMatch(l -> l.contains("elephantcurseattack on entity " + a.m_7755_().getString())));
        rollNext(h, false);
        assertEquals(6, hit(h, b, 6));
    }

    @Test
    void soulDamageAddsFortyPercentAtLevelTwoAndSoulDamages() {
        TestHost h = armed("soul_damage", 2);
        ServerPlayer a = h.other("a", 3, 0);
        // Level 2 raises 10 by 40% to 14.
        assertEquals(14, hit(h, a, 10), 1e-4);
        var soul = a.m_21124_(ModEffects.SOULDAMAGED.get());
        // The soul effect is applied at amplifier 0 for 100 ticks.
        assertEquals(0, soul.m_19564_());
        assertEquals(100, soul.m_19557_());
    }

    @Test
    void heavenlyCurseStopsAtLevelOneAndAPlainSwordAddsNothing() {
        TestHost h = armed("heavenly_curse", 1);
        // The command refuses level 2 and leaves the sword at level 1.
        assertTrue(h.run("enchant @s cursedfatejoel:heavenly_curse 2").contains("maximum level of 1"));
        assertEquals(1, EnchantmentHelper.m_44843_(ModEnchantments.HEAVENLY_CURSE.get(), h.p.m_21205_()));
        rollNext(h, true);
        // Even on a roll at or below 0.2, the hit stays at its base 6.
        assertEquals(6, hit(h, h.other("a", 3, 0), 6));
    }
}

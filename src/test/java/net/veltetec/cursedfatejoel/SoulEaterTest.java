/*
 * Checks the SoulEater abilities by writing AbilityToCast ids into the player's variables and
 * ticking. Afterwards it reads energy, STALK marks, KILLINGFIST and SOULDAMAGED effects, health
 * values and the FallowWill screen. setUp gives 1000 of 2000 energy, Output 10 and one held slot.
 * stalkedBy ties a mark to this test's caster, so casts that depend on a mark must follow a 113
 * cast.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.photon.Photon;
import cursedfate.init.CursedfateModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import org.junit.jupiter.api.Test;

class SoulEaterTest {
    static TestHost setUp() {
        TestHost h = TestHost.area();
        h.technique("SoulEater");
        h.set("CursedEnegryMax", 2000).set("CursedEnegry", 1000).set("Output", 10).set("AbilityNumHeld", 1);
        return h;
    }

    /**
     * Writes 0 for one tick before the id, so every call starts from a released state.
     * ToothManipulationTest shows that an id held without release does not fire again.
     */
    static void cast(TestHost h, int id) {
        h.set("AbilityToCast", 0);
        h.tick(1);
        h.set("AbilityToCast", id);
        h.tick(1);
    }

    /**
     * True only if e has STALK and its persistent data holds a StalkOwner UUID equal to
     * h.p.m_20148_().
     */
    static boolean stalkedBy(LivingEntity e, TestHost h) {
        return e.m_21023_(ModEffects.STALK.get()) && e.getPersistentData().m_128403_("StalkOwner") && e.getPersistentData().m_128342_("StalkOwner").equals(h.p.m_20148_());
    }

    @Test
    void stalkMarksTheLookedAtEntityAndSoulKillingStrikesIt() {
        TestHost h = setUp();
        ServerPlayer ahead = h.other("a", 0, 6), aside = h.other("b", 6, 0);
        // Ahead stands 6 along z, aside 6 along x. Casting 113 must mark only ahead and cost 41,
        // taking energy from 1000 to 959.
        cast(h, 113);
        assertTrue(stalkedBy(ahead, h));
        assertFalse(aside.m_21023_(ModEffects.STALK.get()));
        assertEquals(959, h.num("CursedEnegry"));
        // Cast 116 then hits the marked player for 8 scaled by 1.5, leaving 8 of 20, and spares
        // aside.
        cast(h, 116);
        assertTrue(ahead.m_21023_(ModEffects.KILLINGFIST.get()));
        assertEquals(20 - 8 * 1.5f, ahead.m_21223_()); // stalked by the caster: 1.5x
        assertEquals(20, aside.m_21223_());
    }

    @Test
    void massacreSlashesOnlyInFront() {
        TestHost h = setUp();
        // Clears the block at behind's spot so the spirit can be summoned one below and three
        // behind the caster.
        h.block(0, -1, -3, "air");
        LivingEntity front = h.summon("cursedfate:cursed_spirit", 0, 0, 1.5), behind = h.summon("cursedfate:cursed_spirit", 0, -1, -3);
        // Over the five ticks after casting 114, only front, 1.5 ahead, loses 4.
        cast(h, 114);
        h.tick(5);
        assertEquals(16, front.m_21223_());
        assertEquals(20, behind.m_21223_());
    }

    @Test
    void fallowWillOpensItsScreenAndEachCastBuysOnePick() {
        TestHost h = setUp();
        // Starting from 500, marking and then casting 115 costs 82 in total, which is 41 twice.
        h.set("CursedEnegry", 500);
        ServerPlayer prey = h.other("a", 0, 6), free = h.other("b", 6, 0);
        cast(h, 113);
        cast(h, 115);
        assertTrue(TestHost.mc.describeScreen().startsWith("screen FallowWillScreen"), TestHost.mc.describeScreen());
        assertEquals(500 - 82, h.num("CursedEnegry"));
        // Two presses of button 1 raise energy from 418 to 1418 and drop the caster from 20 to 15,
        // so each press trades 2.5 for 500.
        TestHost.mc.clickButton(1);
        TestHost.mc.clickButton(1);
        assertEquals(1418, h.num("CursedEnegry"));
        assertEquals(15, h.p.m_21223_());
        // One tick later the screen is closed, and each further 115 cast reopens it for a single
        // pick. Button 2 takes 5 from the stalked prey only; button 3 brings the caster from 15 up
        // to 18.75.
        h.tick(1);
        assertEquals("no screen\n", TestHost.mc.describeScreen());
        cast(h, 115);
        TestHost.mc.clickButton(2);
        assertEquals(15, prey.m_21223_());
        assertEquals(20, free.m_21223_());
        cast(h, 115);
        TestHost.mc.clickButton(3);
        assertEquals(18.75f, h.p.m_21223_(), 1e-4);
    }

    @Test
    void domainPulsesEvery20TicksMarksWithin28AndStacksSoulDamageWithin5UpToTheKill() {
        TestHost h = setUp();
        h.block(3, -1, 0, "air");
        // Near is 3 blocks out, within 5. Mid is 20 out, within 28. Far is about 31 out, beyond
        // 28. Shielded carries simple_domain.
        LivingEntity near = h.summon("cursedfate:cursed_spirit", 3, -1, 0);
        ServerPlayer mid = h.other("m", 20, 0), far = h.other("f", 22, 22), shielded = h.other("s", -3, 0);
        h.run("effect give " + shielded.m_7755_().getString() + " cursedfate:simple_domain 100");
        cast(h, 118);
        assertEquals("true", h.get("ReturnPlayerInHisOwnDomain"));
        // Opening the domain costs 306 and sets ReturnPlayerInHisOwnDomain.
        assertEquals(1000 - 306, h.num("CursedEnegry"));
        h.set("AbilityToCast", 0);
        Photon.PLAYED.clear();
        int maxAmp = -1;
        // Near is reset with m_21153_(20) before every tick so only the stacked effect can finish
        // it. The highest SOULDAMAGED amplifier seen must reach 7.
        for (int t = 0; t < 260 && !near.m_213877_(); t++) {
            // Three flower effects in 60 ticks is one pulse every 20 ticks.
            if (t == 60) assertEquals(3, Photon.PLAYED.stream().filter(l -> l.contains("domainflowereffect")).count(), "pulses in 60 ticks");
            near.m_21153_(20);
            h.tick(1);
            var soul = near.m_21124_(ModEffects.SOULDAMAGED.get());
            if (soul != null) maxAmp = Math.max(maxAmp, soul.m_19564_());
        }
        assertTrue(near.m_213877_());
        assertEquals(7, maxAmp);
        // Mid is marked but unhurt. Shielded is neither hurt nor soul-damaged and keeps its
        // simple_domain effect.
        assertTrue(stalkedBy(mid, h));
        assertEquals(20, mid.m_21223_());
        assertFalse(far.m_21023_(ModEffects.STALK.get()));
        assertEquals(20, shielded.m_21223_());
        assertNull(shielded.m_21124_(ModEffects.SOULDAMAGED.get()));
        assertTrue(shielded.m_21023_(CursedfateModMobEffects.SIMPLE_DOMAIN.get()));
        assertTrue(Photon.PLAYED.stream().anyMatch(l -> l.contains("domainflowereffect")));
    }
}

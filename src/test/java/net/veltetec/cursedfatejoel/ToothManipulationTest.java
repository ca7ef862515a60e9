/*
 * Checks the ToothManipulation abilities by writing AbilityToCast ids 113 to 118 and ticking.
 * Energy, cooldowns, player-owned projectiles, effects and attributes are read back afterwards.
 * setUp gives 2000 max energy, the chosen current energy, Output 10 and one held slot. cast writes
 * one id and ticks once without releasing, so a held ability keeps running until a test writes 0.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.entity.custom.ToothBlastProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import org.junit.jupiter.api.Test;

class ToothManipulationTest {
    // Output 10 makes the base cost 35 + 10 * 0.6 = 41.
    static TestHost setUp(double ce) {
        TestHost h = TestHost.area();
        h.technique("ToothManipulation");
        h.set("CursedEnegryMax", 2000).set("CursedEnegry", ce).set("Output", 10).set("AbilityNumHeld", 1);
        return h;
    }

    /**
     * Unlike the SoulEater helper, this never writes 0 first; a test re-casts only after calling
     * cast(h, 0) itself.
     */
    static void cast(TestHost h, int id) {
        h.set("AbilityToCast", id);
        h.tick(1);
    }

    /**
     * Counts projectiles of the given type within 60 of the area origin whose m_19749_ is the test
     * player.
     */
    static long owned(TestHost h, Class<? extends Projectile> type) {
        return h.near(type, 60).stream().filter(e -> e.m_19749_() == h.p).count();
    }

    @Test
    void teethCannonFiresOnceUntilReleased() {
        TestHost h = setUp(1000);
        // One press spends the 41 base, sets a cooldown of at least 7 and fires 2 to 6 teeth.
        // Holding one tick more spends nothing and fires nothing. Only after releasing with 0 does
        // a second press spend another 41, from 959 to 918.
        cast(h, 113);
        assertEquals(959, h.num("CursedEnegry"));
        assertTrue(h.num("abilitycooldown1") >= 7);
        long shot = owned(h, ToothProjEntity.class);
        assertTrue(shot >= 2 && shot <= 6, "teeth: " + shot);
        h.tick(1);
        assertEquals(959, h.num("CursedEnegry"));
        assertEquals(shot, owned(h, ToothProjEntity.class));
        cast(h, 0);
        cast(h, 113);
        assertEquals(918, h.num("CursedEnegry"));
    }

    @Test
    void maximumOutputCannonShootsOneBlast() {
        TestHost h = setUp(1000);
        // With MaximumOutput on, the same press fires exactly one blast and no teeth.
        h.set("MaximumOutput", true);
        cast(h, 113);
        assertEquals(1, owned(h, ToothBlastProjEntity.class));
        assertEquals(0, owned(h, ToothProjEntity.class));
    }

    @Test
    void teethBurstShootsTwentyToTwentyNine() {
        TestHost h = setUp(1000);
        // Cast 114 fires 20 to 29 teeth and sets a cooldown of at least 11.
        cast(h, 114);
        long shot = owned(h, ToothProjEntity.class);
        assertTrue(shot >= 20 && shot <= 29, "teeth: " + shot);
        assertTrue(h.num("abilitycooldown1") >= 11);
    }

    @Test
    void bitingArmorGivesTeethingLongerWithFlowStrongerWithChant() {
        TestHost h = setUp(1000);
        // The first cast gives TEETHING for 191 to 200 at amplifier 0, and f_22284_ reads 8. With
        // Flow and Chant set, the recast lasts over 390 at amplifier 1.
        cast(h, 115);
        var teeth = h.p.m_21124_(ModEffects.TEETHING.get());
        assertTrue(teeth.m_19557_() > 190 && teeth.m_19557_() <= 200);
        assertEquals(0, teeth.m_19564_());
        assertEquals(8, h.p.m_21133_(Attributes.f_22284_));
        h.set("Flow", true).set("Chant", true);
        cast(h, 0);
        cast(h, 115);
        teeth = h.p.m_21124_(ModEffects.TEETHING.get());
        assertTrue(teeth.m_19557_() > 390);
        assertEquals(1, teeth.m_19564_());
    }

    @Test
    void teethingTogglesMaximumOutput() {
        TestHost h = setUp(1000);
        // Two presses with a release between them turn MaximumOutput on and then off. Each costs
        // 41, so energy ends at 1000 - 82 = 918.
        cast(h, 116);
        assertEquals("true", h.get("MaximumOutput"));
        cast(h, 0);
        cast(h, 116);
        assertEquals("false", h.get("MaximumOutput"));
        assertEquals(1000 - 2 * 41, h.num("CursedEnegry"));
    }

    @Test
    void roundsawJawHeldSawsNearbyAndEndsOnCooldown() {
        TestHost h = setUp(1000);
        // Within 12 held ticks the spirit 2 blocks away is hurt and bleeding at amplifier 0 for at
        // most 100, and energy is 990. Twenty ticks more bring it to 980, and the hold ends with a
        // cooldown above 15.
        LivingEntity mob = h.summon("cursedfate:cursed_spirit", 2, 0, 0);
        h.set("AbilityToCast", 117);
        h.tick(12);
        var bleeding = mob.m_21124_(ModEffects.BLEEDING.get());
        assertEquals(0, bleeding.m_19564_());
        assertTrue(bleeding.m_19557_() <= 100);
        assertTrue(mob.m_21223_() < 20);
        assertEquals(990, h.num("CursedEnegry"));
        h.tick(20);
        assertEquals(980, h.num("CursedEnegry"));
        assertTrue(h.num("abilitycooldown1") > 15);
    }

    @Test
    void roundsawJawWithFlowBleedsLongerAndHarder() {
        TestHost h = setUp(1000);
        // Flow raises the bleed to amplifier 1 and its duration past 100.
        h.set("Flow", true);
        LivingEntity mob = h.summon("cursedfate:cursed_spirit", 2, 0, 0);
        h.set("AbilityToCast", 117);
        h.tick(12);
        var bleeding = mob.m_21124_(ModEffects.BLEEDING.get());
        assertEquals(1, bleeding.m_19564_());
        assertTrue(bleeding.m_19557_() > 100);
    }

    @Test
    void teethstormHeldBoostsAndDrainsEnergy() {
        TestHost h = setUp(1000);
        // After 11 held ticks BOOSTED is on and 14 has been drained.
        h.set("AbilityToCast", 118);
        h.tick(11);
        assertTrue(h.p.m_21023_(ModEffects.BOOSTED.get()));
        assertEquals(1000 - 14, h.num("CursedEnegry"));
    }

    @Test
    void heldAbilitiesRunTheirTimeWhenTheDrainTakesEnergyBelowTheStartCost() {
        // Roundsaw Jaw starts at 106 and drains 10 every 10 ticks; Teethstorm starts at 241 and drains 14
        TestHost h = setUp(110);
        // Energy of 110 only just covers the 106 start, so the first drain leaves less than the
        // start cost; the hold still ends in a cooldown by tick 35. The same check runs for
        // Teethstorm in slot 2, starting from 250 against 241 over 95 ticks, and slashActive must
        // end cleared.
        h.set("AbilityToCast", 117);
        h.tick(35);
        assertTrue(h.num("abilitycooldown1") > 0);
        h.set("CursedEnegry", 250).set("AbilityNumHeld", 2).set("AbilityToCast", 118);
        h.tick(95);
        assertTrue(h.num("abilitycooldown2") > 0);
        assertFalse(h.p.getPersistentData().m_128471_("slashActive"));
    }

    @Test
    void tooLittleEnergyDoesNothing() {
        // 40 is below the 41 cost, so neither 113 nor 117 spends energy, fires teeth or sets
        // slashActive.
        TestHost h = setUp(40);
        cast(h, 113);
        cast(h, 117);
        h.tick(5);
        assertEquals(40, h.num("CursedEnegry"));
        assertEquals(0, owned(h, ToothProjEntity.class));
        assertFalse(h.p.getPersistentData().m_128471_("slashActive"));
    }
}

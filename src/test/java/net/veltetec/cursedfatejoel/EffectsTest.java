/*
 * Checks the mod's status effects on the test host's player. It covers fall slowing and the
 * fall-distance cap, speed modifiers that overlap, Teething's armor and bite-back, KILLINGFIST's
 * played effect, Stalk's multiplier for its owner, Bleeding's timing, and SOULDAMAGED staying on
 * players.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.photon.Photon;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import org.junit.jupiter.api.Test;

class EffectsTest {
    @Test
    void boostedBoostedsawAndTornadoSlowTheFallAndCapFallDistance() {
        TestHost h = TestHost.area();
        String[] effects = {"boosted", "boostedsaw", "tornado"};
        // The fraction of the downward speed each effect keeps, in the same order as effects.
        double[] kept = {0.6, 0.4, 0.1};
        for (int i = 0; i < 3; i++) {
            h.run("effect give @s cursedfatejoel:" + effects[i] + " 5");
            h.p.m_6034_(h.x + 0.5, 90, 0.5);
            h.p.m_20334_(0, -1, 0);
            h.p.f_19789_ = 10;
            h.tick(1);
            // the effect scales the fall speed, then the move and gravity/drag apply
            assertEquals((-kept[i] - 0.08) * 0.98, h.p.m_20184_().f_82480_, 1e-6, effects[i]);
            // The fall distance of 10 is brought down to 2, then this tick's fall adds kept[i],
            // for example 2.6 for boosted.
            assertEquals(2 + kept[i], h.p.f_19789_, 1e-5, effects[i]);
            // All three are removed so the next pass measures only its own effect.
            h.p.m_21195_(ModEffects.BOOSTED.get());
            h.p.m_21195_(ModEffects.BOOSTEDSAW.get());
            h.p.m_21195_(ModEffects.TORNADO.get());
        }
    }

    @Test
    void speedEffectsKeepTheirOwnModifiersWhenTheyOverlap() {
        TestHost h = TestHost.area();
        double base = h.p.m_21133_(Attributes.f_22279_);
        h.run("effect give @s cursedfatejoel:boosted 5");
        h.run("effect give @s cursedfatejoel:boostedsaw 1");
        h.tick(25);
        // Boostedsaw's one second ends within the 25 ticks. The 2.3 factor shows boosted's
        // modifier survives the other one's removal.
        assertEquals(base * (1 + 1.3), h.p.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void teethingArmorsAndBitesTheAttackerBack() {
        TestHost h = TestHost.area();
        h.run("effect give @s cursedfatejoel:teething 10 2");
        // Amplifier 2 is level 3, so 24 armor.
        assertEquals(8 * (2 + 1), h.p.m_21133_(Attributes.f_22284_)); // +8 armor per level
        ServerPlayer attacker = h.other("a", 1, 0);
        h.p.m_6469_(h.p.m_269291_().m_269333_(attacker), 1);
        h.tick(1);
        // The attacker, at 20 health, loses 2 plus the amplifier, which is 4.
        assertEquals(20 - (2 + 2), attacker.m_21223_());
    }

    @Test
    void killingfistPlaysItsEffectOnTheBearer() {
        TestHost h = TestHost.area();
        h.run("effect give @s cursedfatejoel:killingfist 2");
        h.tick(3);
        // At least one play per tick over three ticks.
        assertTrue(Photon.PLAYED.stream().filter(l -> l.contains("grimeffect on entity " + h.p.m_7755_().getString())).count() >= 3);
    }

    @Test
    void stalkMultipliesOnlyTheOwnersHits() {
        TestHost h = TestHost.area();
        // Prey and other are both stalked by h.p. Only prey is hit by h.p, while other is hit by
        // the stranger.
        ServerPlayer prey = h.other("p", 2, 0), stranger = h.other("s", -2, 0), other = h.other("o", 0, 2);
        for (ServerPlayer t : new ServerPlayer[]{prey, other}) {
            h.run("effect give " + t.m_7755_().getString() + " cursedfatejoel:stalk 10");
            t.getPersistentData().m_128362_("StalkOwner", h.p.m_20148_());
        }
        prey.m_6469_(prey.m_269291_().m_269333_(h.p), 8);
        other.m_6469_(other.m_269291_().m_269333_(stranger), 8);
        // Only the owner's hit is multiplied: 8 times 1.5 is 12, while the stranger's 8 stays 8.
        assertEquals(20 - 12, prey.m_21223_());
        assertEquals(20 - 8, other.m_21223_());
    }

    @Test
    void bleedingHurtsOnePlusAmplifierEveryTwentyTicks() {
        TestHost h = TestHost.area();
        h.run("effect give @s cursedfatejoel:bleeding 10 1");
        h.tick(1);
        // The first damage lands on the first tick: 1 plus amplifier 1 makes 2.
        assertEquals(18, h.p.m_21223_());
        h.tick(19);
        assertEquals(18, h.p.m_21223_());
        h.tick(1);
        // The next 2 damage comes on the 21st tick, twenty ticks after the first.
        assertEquals(16, h.p.m_21223_());
    }

    @Test
    void soulDamageIsKeptOnPlayers() {
        TestHost h = TestHost.area();
        h.run("effect give @s cursedfate:soul_damaged 1");
        // The effect was given for one second, 20 ticks, yet it must still be present after 100.
        h.tick(100);
        assertTrue(h.p.m_21023_(ModEffects.SOULDAMAGED.get()));
    }
}

/*
 * Checks that the ChaosQuartet technique reuses the six SoulEater abilities. With the innate menu
 * open it checks names 113 to 118 and an icon. It then casts each ability from its own slot and
 * checks the cooldown each one sets, plus its visible result on a second player, the caster and
 * the open screen.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import org.junit.jupiter.api.Test;

class ChaosQuartetTest {
    @Test
    void menuNamesAndIconsAreTheSoulAbilitiesAndEachCastRunsItsOwnAbility() {
        TestHost h = TestHost.area();
        h.technique("ChaosQuartet");
        h.set("CursedEnegryMax", 2000).set("CursedEnegry", 1000).set("InnateMenuOpened", true);
        // Two ticks, so both the names and the icons are in place before they are read.
        h.tick(2);
        var v = TestHost.vars(h.p);
        assertEquals(Map.of(113, "Stalk", 114, "Massacre", 115, "Fallow Will", 116, "Soul Killing", 117, "Un Mask", 118, "Domain"), v.AbilityNames);
        assertEquals("cursedfatejoel:textures/abilities/un_mask.png", v.AbilityTextures.get(117));
        assertEquals("Innate", v.Menu);
        h.set("InnateMenuOpened", false);
        // A second player 6 blocks along z, in front of the caster, for Stalk and Soul Killing to
        // find.
        ServerPlayer ahead = h.other("a", 0, 6);
        // Each ability from its own slot, so each cooldown shows who set it: Massacre only arms its slash.
        int[] cooldowns = {10, 0, 20, 15, 5, 60};
        for (int slot = 1; slot <= 6; slot++) {
            // Slot s casts ability 112 + s, so slot 1 is Stalk (113) and slot 6 is Domain (118).
            h.set("AbilityNumHeld", slot).set("AbilityToCast", 112 + slot).tick(1);
            double cooldown = h.num("abilitycooldown" + slot);
            // One tick has passed, so a cooldown may already be one below the value set. For
            // example, Domain in slot 6 must read 59 or 60, and Massacre must read -1 to 0.
            assertTrue(cooldown <= cooldowns[slot - 1] && cooldown >= cooldowns[slot - 1] - 1, (112 + slot) + " set cooldown " + cooldown);
            h.set("AbilityToCast", 0).tick(1);
        }
        // Stalk in slot 1 must come before Soul Killing in slot 4, because Soul Killing only hits
        // targets the caster stalks.
        assertTrue(ahead.m_21023_(ModEffects.STALK.get()) && ahead.m_21023_(ModEffects.KILLINGFIST.get()));
        assertTrue(h.p.getPersistentData().m_128471_("mslashActive"));
        assertTrue(TestHost.mc.describeScreen().startsWith("screen FallowWillScreen"), TestHost.mc.describeScreen());
        assertEquals("true", h.get("MaximumOutput"));
        assertEquals("true", h.get("ReturnPlayerInHisOwnDomain"));
    }
}

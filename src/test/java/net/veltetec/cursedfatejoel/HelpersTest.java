/*
 * Checks the cursed energy helpers. addCE clamps to the range 0 to CursedEnegryMax, and consumeCE
 * takes energy only when enough is stored.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.veltetec.cursedfatejoel.event.CursedfatejoelHelpers;
import org.junit.jupiter.api.Test;

class HelpersTest {
    @Test
    void addIsCappedAtMaxAndFlooredAtZero() {
        TestHost h = TestHost.area();
        h.set("CursedEnegryMax", 2000).set("CursedEnegry", 1900);
        assertEquals(1900, CursedfatejoelHelpers.getCE(h.p));
        CursedfatejoelHelpers.addCE(h.p, 500);
        // 1900 + 500 is capped at the maximum, 2000.
        assertEquals(2000, h.num("CursedEnegry"));
        CursedfatejoelHelpers.addCE(h.p, -5000);
        assertEquals(0, h.num("CursedEnegry"));
        h.set("CursedEnegryMax", 0);
        CursedfatejoelHelpers.addCE(h.p, 50);
        // With a maximum of 0 there is no cap, so adding 50 to 0 gives 50.
        assertEquals(50, h.num("CursedEnegry"));
    }

    @Test
    void consumeIsRefusedWhenShort() {
        TestHost h = TestHost.area();
        h.set("CursedEnegryMax", 100).set("CursedEnegry", 50);
        // 60 is more than the 50 stored, so it is refused and nothing is taken.
        assertFalse(CursedfatejoelHelpers.consumeCE(h.p, 60));
        assertEquals(50, h.num("CursedEnegry"));
        assertTrue(CursedfatejoelHelpers.consumeCE(h.p, 30));
        assertEquals(20, h.num("CursedEnegry"));
    }
}

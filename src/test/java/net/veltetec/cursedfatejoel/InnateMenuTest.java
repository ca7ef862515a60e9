/*
 * Checks the innate ability menu for ToothManipulation. Names and the Innate menu appear on the
 * tick the menu opens, and icons follow on a later tick. The description mixin answers for ids 113
 * to 118 only while Menu is Innate and that technique is active, and hands any other case back to
 * the parent's text.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.procedures.AbilityReturnDescrisionProcedure;
import java.util.Map;
import org.junit.jupiter.api.Test;

class InnateMenuTest {
    @Test
    void openMenuGetsNamesAndControlThenIconsOnTheNextTick() {
        TestHost h = TestHost.area();
        h.technique("ToothManipulation");
        h.set("InnateMenuOpened", true);
        h.tick(1);
        var v = TestHost.vars(h.p);
        assertEquals(Map.of(113, "Teeth Cannon", 114, "Teeth Burst", 115, "Biting Armor", 116, "Teething", 117, "Roundsaw Jaw", 118, "Teethstorm"), v.AbilityNames);
        assertEquals("Innate", v.Menu);
        // No icon is set on the tick the names arrive.
        assertTrue(v.AbilityTextures.isEmpty());
        h.set("InnateMenuOpened", false);
        h.tick(1);
        assertEquals("cursedfatejoel:textures/abilities/teeth_cannon.png", v.AbilityTextures.get(113));
        assertEquals("cursedfatejoel:textures/abilities/teethstorm.png", v.AbilityTextures.get(118));
    }

    @Test
    void mixinDescribes113To118InTheInnateMenuOnly() {
        TestHost h = TestHost.area();
        h.technique("ToothManipulation");
        h.set("Menu", "Innate").set("AbilityToBind", 117);
        // Sets parent names for an id outside the addon's range and for 117, so the fallback cases
        // have text to show.
        h.run("cursedfate Addon SetAbilityName @s 119 Parent Text");
        h.run("cursedfate Addon SetAbilityName @s 117 Parent Saw");
        // For 117 in the Innate menu, index 1 gives the name line, index 6 another line, and index
        // 8 an empty string.
        assertEquals("\u00A77Roundsaw Jaw (hold)\u00A7r: spin your teeth", AbilityReturnDescrisionProcedure.execute(h.p, 1));
        assertEquals("Bleeding lasts longer and deals more damage.", AbilityReturnDescrisionProcedure.execute(h.p, 6));
        assertEquals("", AbilityReturnDescrisionProcedure.execute(h.p, 8));
        h.set("AbilityToBind", 119);
        // Id 119 is outside 113 to 118, so the parent's text comes back.
        assertEquals("Parent Text", AbilityReturnDescrisionProcedure.execute(h.p, 1));
        h.set("AbilityToBind", 117).set("Menu", "Other");
        // Outside the Innate menu, 117 falls back to the parent's name.
        assertEquals("Parent Saw", AbilityReturnDescrisionProcedure.execute(h.p, 1));
        h.set("Menu", "Innate");
        h.technique("SoulEater");
        // With SoulEater as the technique, the mixin leaves 117 to the parent as well.
        assertEquals("Parent Saw", AbilityReturnDescrisionProcedure.execute(h.p, 1));
    }
}

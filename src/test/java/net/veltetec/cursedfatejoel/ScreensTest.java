/*
 * Drives the addon's menus through both the server menu and the client screen. The exptocurse
 * screen gets typed text and button clicks, checked against f_36078_ and the four mastery
 * variables. The transfigure table is filled with quickMove, its preview read from the client
 * screen's copy, then taken from and emptied again. TestHost.area closes any open screen first, so
 * each test starts from none.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ScreensTest {
    @Test
    void exptocurseTurnsTypedLevelsIntoMasteryAndIgnoresNonNumbers() {
        TestHost h = TestHost.area();
        h.p.f_36078_ = 10;
        h.tick(1);
        h.open("cursedfatejoel:exptocurse");
        assertTrue(TestHost.mc.describeScreen().startsWith("screen ExptocurseScreen"), TestHost.mc.describeScreen());
        // Typing 4 and pressing buttons 1 and 4 takes f_36078_ from 10 to 2, 4 per press, and sets
        // melee and innate mastery to 4. Typing x afterwards must leave everything unchanged
        // whichever of the four buttons is pressed.
        TestHost.mc.typeText("4");
        TestHost.mc.clickButton(1);
        TestHost.mc.clickButton(4);
        assertEquals(2, h.p.f_36078_);
        TestHost.mc.typeText("x");
        for (int b = 1; b <= 4; b++) TestHost.mc.clickButton(b);
        assertEquals("4 0 0 4", h.get("MasteryMelee") + " " + h.get("MasteryCE") + " " + h.get("MasteryWeapon") + " " + h.get("MasteryInnate"));
        assertEquals(2, h.p.f_36078_);
    }

    static ItemStack at(AbstractContainerMenu menu, int slot) { return menu.f_38839_.get(slot).m_7993_(); }

    @Test
    void transfigureTablePreviewsTakesShiftClicksAndClearsOnAWrongCatalyst() {
        TestHost h = TestHost.area();
        h.run("give @s beef 5");
        h.run("give @s cursedfate:curse_residue 3");
        h.run("give @s cod 2");
        h.open("cursedfatejoel:idletransfiguretable");
        AbstractContainerMenu menu = h.p.f_36096_;
        // Shift-moving slots 30 and 31 fills slot 0 with all 5 beef.
        menu.quickMove(30, h.p);
        menu.quickMove(31, h.p);
        assertEquals(5, at(menu, 0).m_41613_());
        // The preview in slot 2 reaches the client screen's menu after one tick, as 3 of item
        // f_42485_.
        h.tick(1);
        AbstractContainerMenu shown = ((AbstractContainerScreen<?>) TestHost.mc.f_91080_).getMenu();
        assertSame(Items.f_42485_, at(shown, 2).m_41720_());
        assertEquals(3, at(shown, 2).m_41613_());
        // Taking the 3 results uses 3 of the 5 inputs, leaving 2 in slot 0, and empties slots 1
        // and 2.
        ItemStack taken = menu.takeFromSlot(2, h.p);
        assertEquals(3, taken.m_41613_());
        assertEquals(2, at(menu, 0).m_41613_());
        assertTrue(at(menu, 1).m_41619_() && at(menu, 2).m_41619_());
        // Slot 32's stack lands in slot 1 as item f_42526_, and the next tick clears the preview.
        menu.quickMove(32, h.p);
        assertSame(Items.f_42526_, at(menu, 1).m_41720_());
        h.tick(1);
        assertTrue(at(menu, 2).m_41619_());
        // Shift-moving slot 0 back returns its 2 leftover f_42579_ items to the player's
        // inventory.
        menu.quickMove(0, h.p);
        assertTrue(at(menu, 0).m_41619_());
        assertEquals(2, h.p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == Items.f_42579_).mapToInt(ItemStack::m_41613_).sum());
    }
}

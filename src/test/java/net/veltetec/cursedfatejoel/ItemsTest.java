/*
 * Checks the mod's creative tab: its title, its icon, and its item list, which must hold exactly
 * the tooth followed by the tooth sword.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static Item item(String path) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("cursedfatejoel", path)); }

    @Test
    void creativeTabShowsTheSwordAndListsToothThenSword() {
        TestHost.area();
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("cursedfatejoel", "cursedfatejoel"));
        assertEquals("Cursed Fate Joel", tab.title().getString());
        // The tab's icon stack must hold the tooth sword.
        assertSame(item("toothsword"), tab.m_40787_().m_41720_());
        // Exact list equality, so order matters and no other item may appear.
        assertEquals(java.util.List.of(item("tooth"), item("toothsword")), tab.displayItems().stream().map(ItemStack::m_41720_).toList());
    }
}

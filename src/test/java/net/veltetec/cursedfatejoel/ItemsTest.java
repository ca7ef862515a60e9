package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static Item item(String path) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("cursedfatejoel", path)); }

    @Test
    void toothSwordHasDiamondSwordValuesAndLongerDurability() {
        TestHost h = TestHost.area();
        h.run("give @s cursedfatejoel:toothsword");
        SwordItem sword = (SwordItem) h.p.m_21205_().m_41720_();
        assertSame(item("toothsword"), sword);
        assertEquals(3 + 3, sword.m_43299_()); // base 3 + diamond 3 (7 with the hand's 1)
        assertEquals(-2.4f, sword.attackSpeed());
        assertEquals(1800, sword.m_41462_());
        assertEquals(1, sword.m_41459_());
    }

    @Test
    void creativeTabShowsTheSwordAndListsToothThenSword() {
        TestHost.area();
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("cursedfatejoel", "cursedfatejoel"));
        assertEquals("Cursed Fate Joel", tab.title().getString());
        assertSame(item("toothsword"), tab.m_40787_().m_41720_());
        assertEquals(java.util.List.of(item("tooth"), item("toothsword")), tab.displayItems().stream().map(ItemStack::m_41720_).toList());
    }
}

/*
 * Checks startup wiring: every addon id resolves in its Forge registry, and client-side
 * registrations exist. The particle type must have a provider and each menu type a screen. Each
 * listed mob must also have default attributes with the expected base value.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Creating an area at class load makes sure the shared host has started before any registry
     * lookup.
     */
    static final TestHost h = TestHost.area();

    /**
     * Looks up cursedfatejoel:path and fails with the path as the message when it is missing.
     * Otherwise it returns the entry so callers can check it further.
     */
    static <T> T reg(IForgeRegistry<T> r, String path) {
        T v = r.getValue(new ResourceLocation("cursedfatejoel", path));
        assertNotNull(v, path);
        return v;
    }

    @Test
    void registriesHoldEveryEntry() {
        for (String s : new String[]{"toothsword", "tooth"}) reg(ForgeRegistries.ITEMS, s);
        for (String s : new String[]{"bleeding", "teething", "boosted", "boostedsaw", "tornado", "stalk", "killingfist"}) reg(ForgeRegistries.MOB_EFFECTS, s);
        for (String s : new String[]{"lightning", "soul_damage", "heavenly_curse"}) reg(ForgeRegistries.ENCHANTMENTS, s);
        for (String s : new String[]{"fingerblock", "glowflower"}) reg(ForgeRegistries.BLOCKS, s);
        reg(ForgeRegistries.CREATIVE_MODE_TABS, "cursedfatejoel");
        assertTrue(TestHost.mc.f_91061_.hasProvider(reg(ForgeRegistries.PARTICLE_TYPES, "tooth_shard_particles")));
        for (String s : new String[]{"fallow_will", "idletransfiguretable", "exptocurse"}) assertTrue(MenuScreens.hasScreen(reg(ForgeRegistries.MENU_TYPES, s)), s);
        for (String s : new String[]{"largetooth_projectile", "toothblast_projectile", "tooth_projectile", "toothblock_projectile", "soul_drain_projectile"})
            reg(ForgeRegistries.ENTITY_TYPES, s);
    }

    @Test
    @SuppressWarnings("unchecked")
    void mobsHaveAttributes() {
        // Health and mobs are parallel arrays. The default attributes of mobs[i] must give
        // health[i] as the base of Attributes.f_22276_; for example, toothling must give 10.
        double[] health = {10, 20, 6, 10};
        String[] mobs = {"toothling", "teratoma", "lifefly", "trapsnowspider"};
        for (int i = 0; i < mobs.length; i++) {
            EntityType<?> type = reg(ForgeRegistries.ENTITY_TYPES, mobs[i]);
            // The raw EntityType cast is what the unchecked suppression covers.
            assertEquals(health[i], DefaultAttributes.m_22297_((EntityType) type).createInstance(Attributes.f_22276_).m_22135_(), mobs[i]);
        }
    }
}

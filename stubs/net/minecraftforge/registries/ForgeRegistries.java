// Stand-in for Forge 47: the registries the code and the host use, in the order their registry events fire.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    /** Stand-in: vanilla keeps creative tabs in its own registry (Registries.f_279569_); here it is one more of these. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make("creative_mode_tab");

    private static <V> IForgeRegistry<V> make(String name) {
        IForgeRegistry<V> r = new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)));
        ALL.add(r);
        return r;
    }

    /** Stand-in: every registry, in registry-event order. */
    public static List<IForgeRegistry<?>> all() { return ALL; }

    /** Stand-in: the registry with this key, or null. */
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (IForgeRegistry<?> r : ALL) if (r.getRegistryKey().equals(key)) return (IForgeRegistry<V>) r;
        return null;
    }
}

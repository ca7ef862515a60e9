/*
 * Declares three enchantments, lightning, soul_damage and heavenly_curse, in a deferred register
 * under the cursedfatejoel namespace. Each is very rare, in the weapon category and limited to the
 * main hand. The suppliers only create instances when Forge fires registration, so register must
 * be given the mod's event bus before the RegistryObject fields can be read.
 */
package net.veltetec.cursedfatejoel.enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "cursedfatejoel");

    public static final RegistryObject<Enchantment> LIGHTNING = ENCHANTMENTS.register("lightning",
            () -> new LightningEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    public static final RegistryObject<Enchantment> SOUL_DAMAGE = ENCHANTMENTS.register("soul_damage",
            () -> new SoulDamageEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    public static final RegistryObject<Enchantment> HEAVENLY_CURSE = ENCHANTMENTS.register("heavenly_curse",
            () -> new HeavenlycurseEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND));

    /**
     * Subscribes the deferred register to the bus; calling get() on an entry before registration
     * has run fails.
     */
    public static void register(IEventBus bus) {
        ENCHANTMENTS.register(bus);
    }
}

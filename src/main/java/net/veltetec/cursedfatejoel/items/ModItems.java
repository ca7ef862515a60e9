/*
 * Registers the mod's two items, a sword and a plain tooth item, through a deferred register bound
 * to the mod event bus.
 */
package net.veltetec.cursedfatejoel.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS=
            DeferredRegister.create(ForgeRegistries.ITEMS, "cursedfatejoel");

    /**
     * With Tiers.DIAMOND, whose damage bonus is 3, the modifier of 3 gives 6 extra damage, shown
     * as 7 with the player's base of 1; the -2.4 speed applied to the base of 4 gives 1.6 attacks
     * per second, matching vanilla swords.
     */
    public static final RegistryObject<Item> TOOTHSWORD=ITEMS.register("toothsword",() -> new SwordItem(Tiers.DIAMOND,3,-2.4F,new Item.Properties().m_41503_(1800)));
    public static final RegistryObject<Item> TOOTH=ITEMS.register("tooth",()->new Item(new Item.Properties()));

    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}

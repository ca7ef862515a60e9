/*
 * Defines one creative mode tab for the mod through a deferred register; nothing is created until
 * register is given the mod event bus.
 */
package net.veltetec.cursedfatejoel.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {

    public static final DeferredRegister<CreativeModeTab> Creative_MODE_TABS=
            DeferredRegister.create(Registries.f_279569_,"cursedfatejoel");

    /**
     * The builder is given a supplier that creates a TOOTHSWORD stack, a Component built from the
     * key creativetab.cursedfatejoel, and a callback that passes TOOTH and then TOOTHSWORD to
     * output, so entries appear in that order.
     */
    public static final RegistryObject<CreativeModeTab> CURSEDFATEJOEL=Creative_MODE_TABS.register("cursedfatejoel",()-> CreativeModeTab.builder().m_257737_(()->new ItemStack(ModItems.TOOTHSWORD.get()))
            .m_257941_(Component.m_237115_("creativetab.cursedfatejoel")).m_257501_((itemDisplayParameters, output) ->{
                output.m_246326_(ModItems.TOOTH.get());

                output.m_246326_(ModItems.TOOTHSWORD.get());
            }).m_257652_());


    public static void register(IEventBus eventBus){
        Creative_MODE_TABS.register(eventBus);
    }
}

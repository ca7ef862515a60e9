/*
 * Links three menu types from TestModMenus to their screen constructors during client setup on the
 * mod event bus. It also declares ScreenAccessor, an interface with one updateMenuState method
 * taking an element type, a name and a state.
 */
package net.veltetec.cursedfatejoel.init;

import net.veltetec.cursedfatejoel.client.gui.ExptocurseScreen;
import net.veltetec.cursedfatejoel.client.gui.FallowWillScreen;
import net.veltetec.cursedfatejoel.client.gui.IdletransfiguretableScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TestModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// The registrations are queued with enqueueWork so they run on the main thread rather than
		// inside the parallel setup handler.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(TestModMenus.FALLOW_WILL.get(), FallowWillScreen::new);
			MenuScreens.m_96206_(TestModMenus.IDLETRANSFIGURETABLE.get(), IdletransfiguretableScreen::new);
			MenuScreens.m_96206_(TestModMenus.EXPTOCURSE.get(), ExptocurseScreen::new);
		});
	}

	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}

package net.veltetec.cursedfatejoel.init;

import net.veltetec.cursedfatejoel.client.gui.ExptocurseScreen;
import net.veltetec.cursedfatejoel.client.gui.FallowWillScreen;
import net.veltetec.cursedfatejoel.client.gui.IdletransfiguretableScreen;
import net.veltetec.cursedfatejoel.world.inventory.ExptocurseMenu;
import net.veltetec.cursedfatejoel.world.inventory.FallowWillMenu;
import net.veltetec.cursedfatejoel.world.inventory.IdletransfiguretableMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribes on the mod bus for the client only, so the screen classes are never loaded on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TestModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Screen registration is queued to run on the main thread, not during parallel setup.
		event.enqueueWork(() -> {
			// Each cast fixes the menu type so the matching screen constructor fits it.
			MenuScreens.m_96206_((MenuType<FallowWillMenu>) TestModMenus.FALLOW_WILL.get(), FallowWillScreen::new);
			MenuScreens.m_96206_((MenuType<IdletransfiguretableMenu>) TestModMenus.IDLETRANSFIGURETABLE.get(), IdletransfiguretableScreen::new);
			MenuScreens.m_96206_((MenuType<ExptocurseMenu>) TestModMenus.EXPTOCURSE.get(), ExptocurseScreen::new);
		});
	}

	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}

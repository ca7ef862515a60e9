/*
 * Registers three menu types. Each is built by IForgeMenuType.create from a constructor reference
 * of its menu class, so the client can construct the menu from extra data sent with the open
 * request. The entries exist only once the mod class has handed REGISTRY to the mod event bus.
 */
package net.veltetec.cursedfatejoel.init;

import net.veltetec.cursedfatejoel.world.inventory.ExptocurseMenu;
import net.veltetec.cursedfatejoel.world.inventory.FallowWillMenu;
import net.veltetec.cursedfatejoel.world.inventory.IdletransfiguretableMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TestModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "cursedfatejoel");
	/**
	 * FallowWillButtonMessage acts only while the player's open menu is a FallowWillMenu, which is
	 * the type built by this entry.
	 */
	public static final RegistryObject<MenuType<FallowWillMenu>> FALLOW_WILL = REGISTRY.register("fallow_will", () -> IForgeMenuType.create(FallowWillMenu::new));
	public static final RegistryObject<MenuType<IdletransfiguretableMenu>> IDLETRANSFIGURETABLE = REGISTRY.register("idletransfiguretable", () -> IForgeMenuType.create(IdletransfiguretableMenu::new));
	public static final RegistryObject<MenuType<ExptocurseMenu>> EXPTOCURSE = REGISTRY.register("exptocurse", () -> IForgeMenuType.create(ExptocurseMenu::new));
}

package net.veltetec.cursedfatejoel.toothtech;

import net.minecraft.world.entity.Entity;

/**
 * Names the six SoulEater abilities, ids 113 to 118, in the parent's innate menu.
 */
public class SoulAbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String[] names = {"Stalk", "Massacre", "Fallow Will", "Soul Killing", "Un Mask", "Domain"};
		for (int i = 0; i < names.length; i++) {
			AbilityCommands.run(entity, "/cursedfate Addon SetAbilityName @s " + (113 + i) + " " + names[i]);
		}
	}
}

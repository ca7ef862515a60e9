package net.veltetec.cursedfatejoel.procedures;

import net.veltetec.cursedfatejoel.toothtech.AbilityCommands;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Teething (116): switches MaximumOutput on or off.
 */
public class Ability4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !AbilityCommands.charge(entity, 35, 5))
			return;
		// "true" becomes false, anything else becomes true.
		boolean max = AbilityCommands.flag(entity, "MaximumOutput");
		AbilityCommands.run(entity, "/cursedfate Addon SetMaximumOutput " + (max ? "false" : "true") + " @s");
	}
}

package net.veltetec.cursedfatejoel.toothtech.souleater;

import net.veltetec.cursedfatejoel.procedures.Ability4Procedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Un Mask (117): switches MaximumOutput on or off, as Teething does.
 */
public class AbilityUnMaskProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		Ability4Procedure.execute(world, x, y, z, entity);
	}
}

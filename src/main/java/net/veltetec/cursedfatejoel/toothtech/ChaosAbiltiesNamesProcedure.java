package net.veltetec.cursedfatejoel.toothtech;

import net.minecraft.world.entity.Entity;

/**
 * Names the six ChaosQuartet abilities, ids 113 to 118, in the parent's innate menu. ChaosQuartet runs
 * the same abilities as SoulEater.
 */
public class ChaosAbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		SoulAbiltiesNamesProcedure.execute(entity);
	}
}

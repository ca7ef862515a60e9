package net.veltetec.cursedfatejoel.toothtech;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The ability key is released: clears simpleCheck so the next press fires again.
 */
public class AbilityUnpressProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128379_("simpleCheck", false);
	}
}

package net.veltetec.cursedfatejoel.toothtech.souleater;

import net.veltetec.cursedfatejoel.toothtech.AbilityCommands;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Domain (118): expands the caster's domain through the parent. PlayerTicksProcedure's sure-hit pulse
 * then finds it. Costs 300 + Output * 0.6.
 */
public class AbilityDomainProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !AbilityCommands.charge(entity, 300, 60))
			return;
		AbilityCommands.run(entity, "/cursedfate Addon DomainExpansion @s");
	}
}

package net.veltetec.cursedfatejoel.toothtech;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Reroll: sets the parent's Technique to one of the three addon techniques at random and syncs it.
 */
public class SetTechniqueToVariableProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String[] techniques = {"ToothManipulation", "SoulEater", "ChaosQuartet"};
		String _setval = techniques[entity.f_19796_.m_188503_(techniques.length)];
		entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Technique = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}

/*
 * Writes the technique string it is given into the player-variables capability of the entity
 * resolved from the command's "name" argument, then syncs it. If resolving that argument throws
 * CommandSyntaxException, the stack trace is printed and nothing changes.
 */
package net.veltetec.cursedfatejoel.toothtech;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class SetTechniqueBasedOnCommandProcedure {
	/**
	 * Sets the parent's Technique of the player named by the "name" argument and syncs it.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, String technique) {
		Entity target;
		try {
			target = EntityArgument.m_91474_(arguments, "name");
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return;
		}
		// If the entity lacks the capability, ifPresent skips the write. The sync runs after the
		// assignment, so it carries the new Technique.
		target.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Technique = technique;
			capability.syncPlayerVariables(target);
		});
	}
}

/*
 * Registers, when the command-registration event fires, a command path cursedfate SetTechnique
 * ChaosQuartet followed by a name argument, guarded by requires with level 2. Running it hands the
 * command context and the string ChaosQuartet to SetTechniqueBasedOnCommandProcedure.
 */
package net.veltetec.cursedfatejoel.command;

import net.veltetec.cursedfatejoel.toothtech.SetTechniqueBasedOnCommandProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChaosSetTechniqueCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("SetTechnique").then(Commands.m_82127_("ChaosQuartet").then((Commands.m_82129_("name", EntityArgument.m_91466_())).executes(arguments -> {
					SetTechniqueBasedOnCommandProcedure.execute(arguments, "ChaosQuartet");
					// Returns 0 regardless of what the procedure did.
					return 0;
				})))));
	}
}

/*
 * Registers the cursedfate SetTechnique SoulEater command with a name argument, guarded by
 * requires with level 2; running it passes the context and the string SoulEater to
 * SetTechniqueBasedOnCommandProcedure.
 */
package net.veltetec.cursedfatejoel.command;

import net.veltetec.cursedfatejoel.toothtech.SetTechniqueBasedOnCommandProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SoulSetTechniqueCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// ChaosSetTechniqueCommand registers the same cursedfate root, and Brigadier merges nodes
		// with the same name, so both technique branches end up under one SetTechnique node.
		event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("SetTechnique").then(Commands.m_82127_("SoulEater").then((Commands.m_82129_("name", EntityArgument.m_91466_())).executes(arguments -> {
					SetTechniqueBasedOnCommandProcedure.execute(arguments, "SoulEater");
					return 0;
				})))));
	}
}

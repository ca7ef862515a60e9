package net.veltetec.cursedfatejoel.command;

import net.veltetec.cursedfatejoel.toothtech.SetTechniqueBasedOnCommandProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChaosSetTechniqueCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Each command class registers its own "cursedfate" root; Brigadier merges literals with
		// the same name, so SetTechnique subcommands from several classes share one root. Only
		// sources that pass the level-2 check in requires() can reach these nodes.
		event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("SetTechnique").then(Commands.m_82127_("ChaosQuartet").then((Commands.m_82129_("name", EntityArgument.m_91466_())).executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					// Console or command-block sources have no entity, so a fake player stands in
					// on a server level. If the level is not a ServerLevel, entity stays null.
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);
					Direction direction = Direction.DOWN;
					if (entity != null)
						direction = entity.m_6350_();
					// The technique name is a plain string, the same text as the command literal
					// above.
					SetTechniqueBasedOnCommandProcedure.execute(arguments, "ChaosQuartet");
					// The dispatcher reports 0 as this command's result.
					return 0;
				})))));
	}
}

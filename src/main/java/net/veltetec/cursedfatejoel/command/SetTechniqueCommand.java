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
public class SetTechniqueCommand {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // Requires permission level 2. The syntax is /cursedfate SetTechnique ToothManipulation
        // <name>, and name is read with EntityArgument.
        event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("SetTechnique")
                        .then((Commands.m_82127_("ToothManipulation").then((Commands.m_82129_("name", EntityArgument.m_91466_())).executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            double x = arguments.getSource().m_81371_().m_7096_();
                            double y = arguments.getSource().m_81371_().m_7098_();
                            double z = arguments.getSource().m_81371_().m_7094_();
                            Entity entity = arguments.getSource().m_81373_();
                            // A source with no entity gets a fake player when the level is a
                            // ServerLevel. Otherwise entity stays null.
                            if (entity == null && world instanceof ServerLevel _servLevel)
                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                            Direction direction = Direction.DOWN;
                            if (entity != null)
                                direction = entity.m_6350_();
                            // entity may be null here. The full context is passed so the procedure
                            // can read the "name" argument.
                            SetTechniqueBasedOnCommandProcedure.execute(arguments, "ToothManipulation");
                            // Returns 0 whatever the procedure does.
                            return 0;
                        }))))));
    }
}

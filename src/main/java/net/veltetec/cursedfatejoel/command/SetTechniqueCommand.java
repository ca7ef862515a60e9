/*
 * Builds the command path cursedfate, SetTechnique, ToothManipulation, then an entity argument
 * called "name", and hands the whole context to SetTechniqueBasedOnCommandProcedure with the
 * technique string "ToothManipulation"; the tree is registered each time the command-registration
 * event fires.
 */
package net.veltetec.cursedfatejoel.command;

import net.veltetec.cursedfatejoel.toothtech.SetTechniqueBasedOnCommandProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetTechniqueCommand {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The permission level 2 check sits on the root literal, so it guards every branch beneath
        // it.
        event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("SetTechnique")
                        .then((Commands.m_82127_("ToothManipulation").then((Commands.m_82129_("name", EntityArgument.m_91466_())).executes(arguments -> {
                            // The full context is passed so the procedure can read the "name"
                            // argument.
                            SetTechniqueBasedOnCommandProcedure.execute(arguments, "ToothManipulation");
                            // The reported result is 0 regardless of what the procedure did.
                            return 0;
                        }))))));
    }
}

// Stand-in for Photon: `photon fx <effect> entity|block ...` prints the effect and where it plays, and keeps the line in PLAYED.
package com.lowdragmc.photon;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

@Mod("photon")
public class Photon {
    public static final List<String> PLAYED = new ArrayList<>();

    public Photon() {
        MinecraftForge.EVENT_BUS.register(Photon.class);
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(m_82127_("photon").requires(s -> s.m_6761_(2)).then(m_82127_("fx")
                .then(m_82129_("effect", StringArgumentType.word())
                        .then(m_82127_("entity").then(m_82129_("entity", EntityArgument.m_91449_()).executes(Photon::onEntity)
                                .then(m_82129_("rest", StringArgumentType.greedyString()).executes(Photon::onEntity))))
                        .then(m_82127_("block").then(m_82129_("x", IntegerArgumentType.integer()).then(m_82129_("y", IntegerArgumentType.integer())
                                .then(m_82129_("z", IntegerArgumentType.integer()).executes(Photon::onBlock)
                                        .then(m_82129_("rest", StringArgumentType.greedyString()).executes(Photon::onBlock)))))))));
    }

    private static int onEntity(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Entity e = EntityArgument.m_91452_(c, "entity");
        return play(c, String.format("entity %s #%d at %.2f %.2f %.2f", e.m_5446_().getString(), e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_()));
    }

    private static int onBlock(CommandContext<CommandSourceStack> c) {
        return play(c, "block " + IntegerArgumentType.getInteger(c, "x") + " " + IntegerArgumentType.getInteger(c, "y") + " " + IntegerArgumentType.getInteger(c, "z"));
    }

    private static int play(CommandContext<CommandSourceStack> c, String where) {
        String line = "[photon] " + StringArgumentType.getString(c, "effect") + " on " + where;
        PLAYED.add(line);
        System.out.println(line);
        return 1;
    }
}

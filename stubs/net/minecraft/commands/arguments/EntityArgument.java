// Stand-in for Minecraft 1.20.1: entity/player targets as @s, @p, @a, @e, @e[type=ns:id], a player name or a UUID.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityArgument implements ArgumentType<String> {
    private final boolean playersOnly;

    private EntityArgument(boolean playersOnly) {
        this.playersOnly = playersOnly;
    }

    /**
     * m_91460_ builds the same argument, so a selector that matches several entities passes
     * parsing and fails only when m_91452_ reads it, whereas Minecraft's single-entity argument
     * rejects such a selector at parse time.
     */
    public static EntityArgument m_91449_() {
        return new EntityArgument(false);
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false);
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument(true);
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Any token without @ is accepted unchecked, while Minecraft rejects one that is neither a
        // valid player name nor a UUID.
        if (!token.startsWith("@"))
            return token;
        String kind = token.length() >= 2 ? token.substring(0, 2) : token;
        // @r is refused here as an unknown selector, though Minecraft accepts it as a random
        // player.
        if (!List.of("@s", "@p", "@a", "@e").contains(kind))
            throw new CommandSyntaxException("Unknown selector type '" + kind + "'");
        if (playersOnly && kind.equals("@e"))
            throw new CommandSyntaxException("Only players may be affected by this command, but the provided selector includes entities");
        typeFilter(token);
        return token;
    }

    private static String typeFilter(String selector) throws CommandSyntaxException {
        if (selector.length() == 2)
            return null;
        if (!selector.startsWith("[", 2) || !selector.endsWith("]"))
            throw new CommandSyntaxException("Expected '[' options ']' after selector: " + selector);
        String type = null;
        // Only type= is understood, with no negation, while Minecraft also takes limit, sort,
        // distance, name, tag and others, and type=! to exclude a type.
        for (String option : selector.substring(3, selector.length() - 1).split(",")) {
            String[] kv = option.split("=", 2);
            if (kv.length != 2 || !kv[0].trim().equals("type"))
                throw new CommandSyntaxException("Unknown option '" + option + "'");
            type = kv[1].trim().contains(":") ? kv[1].trim() : "minecraft:" + kv[1].trim();
        }
        return type;
    }

    private static List<Entity> select(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        List<Entity> found = new ArrayList<>();
        if (!selector.startsWith("@")) {
            ServerPlayer player = source.m_81377_() == null ? null : source.m_81377_().m_6846_().m_11255_(selector);
            if (player != null)
                found.add(player);
            else if (level != null && selector.length() == 36) {
                try {
                    Entity byId = level.m_8791_(UUID.fromString(selector));
                    if (byId != null)
                        found.add(byId);
                } catch (IllegalArgumentException ignored) {
                }
            }
            return found;
        }
        switch (selector.substring(0, 2)) {
            case "@s" -> {
                if (source.m_81373_() != null)
                    found.add(source.m_81373_());
            }
            case "@a" -> {
                if (source.m_81377_() != null)
                    found.addAll(source.m_81377_().m_6846_().m_11314_());
                else if (level != null)
                    found.addAll(level.m_6907_());
            }
            case "@p" -> {
                Vec3 pos = source.m_81371_();
                Player nearest = null;
                double best = Double.MAX_VALUE;
                for (Player p : level == null ? List.<Player>of() : level.m_6907_()) {
                    double dx = p.m_20185_() - pos.m_7096_(), dy = p.m_20186_() - pos.m_7098_(), dz = p.m_20189_() - pos.m_7094_();
                    double d = dx * dx + dy * dy + dz * dz;
                    if (d < best) {
                        best = d;
                        nearest = p;
                    }
                }
                if (nearest != null)
                    found.add(nearest);
            }
            default -> {
                if (level != null)
                    for (Entity e : level.entityList())
                        if (!e.m_213877_())
                            found.add(e);
            }
        }
        String type = typeFilter(selector);
        if (type != null)
            found.removeIf(e -> !type.equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))));
        return found;
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = select(context, name);
        if (found.isEmpty())
            throw new CommandSyntaxException("No entity was found");
        if (found.size() > 1)
            throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        return found.get(0);
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = select(context, name);
        if (found.isEmpty())
            throw new CommandSyntaxException("No entity was found");
        return found;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : select(context, name))
            if (e instanceof ServerPlayer p)
                players.add(p);
        if (players.isEmpty())
            throw new CommandSyntaxException("No player was found");
        return players;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<ServerPlayer> players = m_91477_(context, name);
        if (players.size() > 1)
            throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return players.iterator().next();
    }
}

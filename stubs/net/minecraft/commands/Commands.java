// Stand-in for Minecraft 1.20.1: the server's command dispatcher with the few vanilla commands used here.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Commands {
    private static final ArgumentType<String> COORDINATE = token -> {
        try {
            Double.parseDouble(token.startsWith("~") ? (token.length() == 1 ? "0" : token.substring(1)) : token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid coordinate '" + token + "'");
        }
        return token;
    };

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        registerVanilla();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) {
        // Posts no Forge CommandEvent before running, so listeners cannot cancel or change the
        // command, unlike Forge's own command handling.
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (Exception e) {
            System.err.println("[command] /" + input + " failed: " + e);
            e.printStackTrace();
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    private static void feedback(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().m_288197_(() -> Component.m_237113_(text), true);
    }

    private static String describe(Collection<? extends Entity> targets) {
        return targets.size() == 1 ? targets.iterator().next().m_5446_().getString() : targets.size() + " targets";
    }

    private static <T> T lookup(IForgeRegistry<T> registry, String id, String what) throws CommandSyntaxException {
        T value = registry.getValue(new ResourceLocation(id));
        if (value == null)
            throw new CommandSyntaxException("Unknown " + what + ": " + id);
        return value;
    }

    /**
     * A whole number is used as given; the real position argument adds 0.5 to whole x and z
     * values, so tp to 10 64 10 lands at 10.5, 64, 10.5. Local ^ coordinates are rejected here.
     */
    private static double coordinate(CommandContext<CommandSourceStack> c, String name, double base) {
        String token = c.getArgument(name, String.class);
        if (!token.startsWith("~"))
            return Double.parseDouble(token);
        return base + (token.length() == 1 ? 0 : Double.parseDouble(token.substring(1)));
    }

    private static Vec3 position(CommandContext<CommandSourceStack> c) {
        Vec3 at = c.getSource().m_81371_();
        return new Vec3(coordinate(c, "x", at.m_7096_()), coordinate(c, "y", at.m_7098_()), coordinate(c, "z", at.m_7094_()));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, String> xyz(RequiredArgumentBuilder<CommandSourceStack, ?> last) {
        return m_82129_("x", COORDINATE).then(m_82129_("y", COORDINATE).then(m_82129_("z", COORDINATE).then(last)));
    }

    private void registerVanilla() {
        dispatcher.register(m_82127_("effect").requires(s -> s.m_6761_(2)).then(m_82127_("give")
                .then(m_82129_("targets", EntityArgument.m_91460_()).then(m_82129_("effect", StringArgumentType.word())
                        .executes(c -> effect(c, 30, 0, false))
                        .then(m_82129_("seconds", IntegerArgumentType.integer(1, 1000000))
                                .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0, false))
                                .then(m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
                                        .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), false))
                                        .then(m_82129_("hideParticles", BoolArgumentType.bool())
                                                .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), BoolArgumentType.getBool(c, "hideParticles"))))))))));
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2)).then(m_82129_("entity", StringArgumentType.word())
                .executes(c -> summon(c, c.getSource().m_81371_()))
                .then(m_82129_("x", COORDINATE).then(m_82129_("y", COORDINATE).then(m_82129_("z", COORDINATE).executes(c -> summon(c, position(c))))))));
        dispatcher.register(m_82127_("setblock").requires(s -> s.m_6761_(2))
                .then(xyz(m_82129_("block", StringArgumentType.word()).executes(Commands::setblock))));
        dispatcher.register(m_82127_("damage").requires(s -> s.m_6761_(2)).then(m_82129_("target", EntityArgument.m_91449_())
                .then(m_82129_("amount", DoubleArgumentType.doubleArg(0)).executes(Commands::damage))));
        dispatcher.register(m_82127_("give").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91466_())
                .then(m_82129_("item", StringArgumentType.word()).executes(c -> give(c, 1))
                        .then(m_82129_("count", IntegerArgumentType.integer(1)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        dispatcher.register(m_82127_("enchant").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91460_())
                .then(m_82129_("enchantment", StringArgumentType.word()).executes(c -> enchant(c, 1))
                        .then(m_82129_("level", IntegerArgumentType.integer(0)).executes(c -> enchant(c, IntegerArgumentType.getInteger(c, "level")))))));
        dispatcher.register(m_82127_("tp").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91460_())
                .then(m_82129_("x", COORDINATE).then(m_82129_("y", COORDINATE).then(m_82129_("z", COORDINATE).executes(Commands::teleport))))));
        dispatcher.register(m_82127_("xp").requires(s -> s.m_6761_(2))
                .then(m_82127_("add").then(m_82129_("targets", EntityArgument.m_91466_()).then(m_82129_("amount", IntegerArgumentType.integer())
                        .then(m_82127_("levels").executes(Commands::addLevels)))))
                .then(m_82127_("query").then(m_82129_("target", EntityArgument.m_91466_()).then(m_82127_("levels").executes(Commands::queryLevels)))));
        for (String mode : new String[]{"survival", "creative"})
            dispatcher.register(m_82127_("gamemode").requires(s -> s.m_6761_(2)).then(m_82127_(mode).executes(c -> gamemode(c, mode, java.util.List.of(c.getSource().m_81375_())))
                    .then(m_82129_("target", EntityArgument.m_91466_()).executes(c -> gamemode(c, mode, EntityArgument.m_91477_(c, "target"))))));
    }

    private static int gamemode(CommandContext<CommandSourceStack> c, String mode, Collection<ServerPlayer> targets) {
        boolean creative = mode.equals("creative");
        String name = creative ? "Creative Mode" : "Survival Mode";
        int changed = 0;
        for (ServerPlayer player : targets)
            if (player.m_7500_() != creative) {
                player.setCreative(creative);
                // Other players get no message of their own here; the real command also tells them
                // their game mode changed.
                feedback(c, player == c.getSource().m_81373_() ? "Set own game mode to " + name : "Set " + player.m_5446_().getString() + "'s game mode to " + name);
                changed++;
            }
        return changed;
    }

    private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amplifier, boolean hide) throws CommandSyntaxException {
        String id = StringArgumentType.getString(c, "effect");
        MobEffect effect = lookup(ForgeRegistries.MOB_EFFECTS, id, "effect");
        Collection<? extends Entity> targets = EntityArgument.m_91461_(c, "targets");
        int applied = 0;
        // Every duration is seconds times 20 and defaults to 600 ticks; the real command treats
        // the seconds of an instant effect as ticks and gives it 1 tick by default.
        for (Entity e : targets)
            if (e instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hide)))
                applied++;
        if (applied == 0)
            throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        feedback(c, "Applied effect " + id + " to " + describe(targets));
        return applied;
    }

    private static int summon(CommandContext<CommandSourceStack> c, Vec3 pos) throws CommandSyntaxException {
        String id = StringArgumentType.getString(c, "entity");
        EntityType<?> type = lookup(ForgeRegistries.ENTITY_TYPES, id, "entity type");
        ServerLevel level = c.getSource().m_81372_();
        Entity entity = type.m_20615_(level);
        if (entity == null)
            throw new CommandSyntaxException("Unable to summon entity");
        entity.m_7678_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), entity.m_146908_(), entity.m_146909_());
        // The mob is added before its spawn is finalized, and neither spawn bounds nor duplicate
        // UUIDs are checked; the real command finalizes first and fails on both.
        level.m_7967_(entity);
        if (entity instanceof Mob mob)
            ForgeEventFactory.onFinalizeSpawn(mob, level, MobSpawnType.COMMAND);
        feedback(c, "Summoned new " + entity.m_5446_().getString());
        return 1;
    }

    private static int setblock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        String spec = StringArgumentType.getString(c, "block");
        int bracket = spec.indexOf('[');
        Block block = lookup(ForgeRegistries.BLOCKS, bracket < 0 ? spec : spec.substring(0, bracket), "block");
        BlockState state = block.m_49966_();
        if (bracket >= 0) {
            if (!spec.endsWith("]"))
                throw new CommandSyntaxException("Expected ']' to close block state properties: " + spec);
            for (String property : spec.substring(bracket + 1, spec.length() - 1).split(",")) {
                String[] kv = property.split("=", 2);
                if (kv.length != 2)
                    throw new CommandSyntaxException("Expected value for property '" + property + "'");
                BlockState changed = state.withPropertyNamed(kv[0].trim(), kv[1].trim());
                if (changed == null)
                    throw new CommandSyntaxException("Block " + spec.substring(0, bracket) + " does not accept '" + property + "'");
                state = changed;
            }
        }
        Vec3 pos = position(c);
        BlockPos blockPos = BlockPos.m_274561_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
        // The result of setting the block is ignored; the real command fails when the block did
        // not change.
        c.getSource().m_81372_().m_46597_(blockPos, state);
        feedback(c, "Changed the block at " + blockPos.m_123341_() + ", " + blockPos.m_123342_() + ", " + blockPos.m_123343_());
        return 1;
    }

    private static int damage(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Entity target = EntityArgument.m_91452_(c, "target");
        float amount = (float) DoubleArgumentType.getDouble(c, "amount");
        if (!target.m_6469_(target.m_269291_().m_269264_(), amount))
            throw new CommandSyntaxException("Target either cannot take damage or the damage applied was 0");
        feedback(c, "Applied " + amount + " damage to " + target.m_5446_().getString());
        return 1;
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        String id = StringArgumentType.getString(c, "item");
        Item item = lookup(ForgeRegistries.ITEMS, id, "item");
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
        // Items that do not fit are simply lost here; the real command splits the count into full
        // stacks and drops what does not fit at the player.
        for (ServerPlayer player : targets)
            player.m_150109_().m_36054_(new ItemStack(item, count));
        feedback(c, "Gave " + count + " [" + id + "] to " + describe(targets));
        return targets.size();
    }

    private static int enchant(CommandContext<CommandSourceStack> c, int level) throws CommandSyntaxException {
        String id = StringArgumentType.getString(c, "enchantment");
        Enchantment enchantment = lookup(ForgeRegistries.ENCHANTMENTS, id, "enchantment");
        if (level > enchantment.m_6586_())
            throw new CommandSyntaxException(level + " is higher than the maximum level of " + enchantment.m_6586_() + " supported by that enchantment");
        Collection<? extends Entity> targets = EntityArgument.m_91461_(c, "targets");
        int done = 0;
        // Enchants any held item; the real command skips items the enchantment cannot apply to or
        // that carry a conflicting enchantment.
        for (Entity e : targets)
            if (e instanceof LivingEntity living && !living.m_21205_().m_41619_()) {
                living.m_21205_().m_41663_(enchantment, level);
                done++;
            }
        if (done == 0)
            throw new CommandSyntaxException("No target has an item in its main hand to enchant");
        feedback(c, "Applied enchantment " + id + " to " + describe(targets) + "'s item");
        return done;
    }

    private static int addLevels(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        int amount = IntegerArgumentType.getInteger(c, "amount");
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
        for (ServerPlayer player : targets)
            player.m_6749_(amount);
        feedback(c, "Gave " + amount + " experience levels to " + describe(targets));
        return targets.size();
    }

    private static int queryLevels(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(c, "target");
        feedback(c, player.m_7755_().getString() + " has " + player.f_36078_ + " experience levels");
        return player.f_36078_;
    }

    private static int teleport(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Vec3 pos = position(c);
        Collection<? extends Entity> targets = EntityArgument.m_91461_(c, "targets");
        // Only moves the entity; the real command also, unless it is gliding, clears its vertical
        // speed and puts it on the ground.
        for (Entity e : targets)
            e.m_7678_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), e.m_146908_(), e.m_146909_());
        feedback(c, "Teleported " + describe(targets) + " to " + pos.m_7096_() + ", " + pos.m_7098_() + ", " + pos.m_7094_());
        return targets.size();
    }
}

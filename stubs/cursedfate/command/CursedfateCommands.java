// Stand-in for the cursedfate parent mod: its /cursedfate Datapack, Addon and SetMastery commands over the player variables.
package cursedfate.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import cursedfate.CursedfateMod;
import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.AbilityCooldownSetProcedure;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import static cursedfate.network.CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY;
import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

public class CursedfateCommands {
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> mastery = m_82127_("Points");
        for (String kind : new String[]{"Melee", "CE", "Weapon", "Innate"})
            mastery.then(m_82127_(kind).then(m_82129_("points", DoubleArgumentType.doubleArg()).then(m_82129_("target", EntityArgument.m_91460_())
                    .executes(c -> forEach(c, v -> addMastery(v, kind, DoubleArgumentType.getDouble(c, "points")), "Added mastery points")))));
        event.getDispatcher().register(m_82127_("cursedfate").requires(s -> s.m_6761_(2))
                .then(m_82127_("Datapack")
                        .then(m_82127_("ReturnAndPrint").then(m_82129_("target", EntityArgument.m_91449_())
                                .then(m_82129_("name", StringArgumentType.word()).executes(CursedfateCommands::returnAndPrint))))
                        .then(m_82127_("Set").then(m_82129_("target", EntityArgument.m_91460_()).then(m_82129_("name", StringArgumentType.word())
                                .then(m_82129_("value", StringArgumentType.greedyString()).executes(CursedfateCommands::set))))))
                .then(m_82127_("Addon")
                        .then(m_82127_("AddCursedEnergy").then(m_82129_("target", EntityArgument.m_91460_()).then(m_82129_("delta", DoubleArgumentType.doubleArg())
                                .executes(c -> forEach(c, v -> v.CursedEnegry = Math.max(0, Math.min(v.CursedEnegryMax, v.CursedEnegry + DoubleArgumentType.getDouble(c, "delta"))), "Changed cursed energy")))))
                        .then(m_82127_("SetCooldown").then(m_82129_("cooldown", DoubleArgumentType.doubleArg(0)).executes(CursedfateCommands::setCooldown)))
                        .then(m_82127_("DealDamageInnate").then(m_82129_("target", EntityArgument.m_91449_()).then(m_82129_("attacker", StringArgumentType.word())
                                .then(m_82129_("amount", DoubleArgumentType.doubleArg()).executes(CursedfateCommands::dealDamageInnate)))))
                        .then(m_82127_("InnateMenuControl").then(m_82129_("target", EntityArgument.m_91460_())
                                .executes(c -> forEach(c, v -> v.Menu = "Innate", "Innate menu shown"))))
                        .then(m_82127_("UpdateDomainInfo").then(m_82129_("target", EntityArgument.m_91460_()).executes(CursedfateCommands::updateDomainInfo)))
                        .then(m_82127_("SetTechniqueReroll").then(m_82129_("value", BoolArgumentType.bool()).then(m_82129_("target", EntityArgument.m_91460_())
                                .executes(c -> forEach(c, v -> v.RerollCustomCT = BoolArgumentType.getBool(c, "value"), "Set technique reroll")))))
                        .then(m_82127_("SetMaximumOutput").then(m_82129_("value", BoolArgumentType.bool()).then(m_82129_("target", EntityArgument.m_91460_())
                                .executes(c -> forEach(c, v -> v.MaximumOutput = BoolArgumentType.getBool(c, "value"), "Set maximum output")))))
                        .then(m_82127_("SetAbilityName").then(m_82129_("target", EntityArgument.m_91460_()).then(m_82129_("id", IntegerArgumentType.integer())
                                .then(m_82129_("name", StringArgumentType.greedyString())
                                        .executes(c -> forEach(c, v -> v.AbilityNames.put(IntegerArgumentType.getInteger(c, "id"), StringArgumentType.getString(c, "name")), "Set ability name"))))))
                        .then(m_82127_("SetAbilityTexture").then(m_82129_("target", EntityArgument.m_91460_()).then(m_82129_("id", IntegerArgumentType.integer())
                                .then(m_82129_("texture", StringArgumentType.word())
                                        .executes(c -> forEach(c, v -> v.AbilityTextures.put(IntegerArgumentType.getInteger(c, "id"), StringArgumentType.getString(c, "texture")), "Set ability texture"))))))
                        .then(m_82127_("DomainExpansion").then(m_82129_("target", EntityArgument.m_91449_()).executes(CursedfateCommands::domainExpansion))))
                .then(m_82127_("SetMastery").then(mastery)));
    }

    private static PlayerVariables vars(Entity entity) throws CommandSyntaxException {
        PlayerVariables v = entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        if (v == null)
            throw new CommandSyntaxException(entity.m_5446_().getString() + " has no cursedfate variables");
        return v;
    }

    private static void feedback(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().m_288197_(() -> Component.m_237113_(text), false);
    }

    private static int forEach(CommandContext<CommandSourceStack> c, Consumer<PlayerVariables> change, String done) throws CommandSyntaxException {
        List<String> names = new ArrayList<>();
        for (Entity e : EntityArgument.m_91461_(c, "target")) {
            PlayerVariables v = e.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            if (v == null)
                continue;
            change.accept(v);
            v.syncPlayerVariables(e);
            names.add(e.m_5446_().getString());
        }
        if (names.isEmpty())
            throw new CommandSyntaxException("No target has cursedfate variables");
        feedback(c, done + " for " + String.join(", ", names));
        return names.size();
    }

    private static void addMastery(PlayerVariables v, String kind, double points) {
        switch (kind) {
            case "Melee" -> v.MasteryMelee += points;
            case "CE" -> v.MasteryCE += points;
            case "Weapon" -> v.MasteryWeapon += points;
            default -> v.MasteryInnate += points;
        }
    }

    private static Field field(String name) throws CommandSyntaxException {
        try {
            return PlayerVariables.class.getField(name);
        } catch (NoSuchFieldException e) {
            throw new CommandSyntaxException("Unknown variable: " + name);
        }
    }

    private static int returnAndPrint(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        PlayerVariables v = vars(EntityArgument.m_91452_(c, "target"));
        Object value;
        try {
            value = field(StringArgumentType.getString(c, "name")).get(v);
        } catch (IllegalAccessException e) {
            throw new CommandSyntaxException(e.toString());
        }
        String text = value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf(d.longValue()) : String.valueOf(value);
        feedback(c, text);
        return 1;
    }

    private static int set(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Field f = field(StringArgumentType.getString(c, "name"));
        String raw = StringArgumentType.getString(c, "value");
        Object value;
        if (f.getType() == double.class) {
            try {
                value = Double.parseDouble(raw);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid number '" + raw + "'");
            }
        } else if (f.getType() == boolean.class) {
            if (!raw.equals("true") && !raw.equals("false"))
                throw new CommandSyntaxException("Invalid boolean '" + raw + "'");
            value = Boolean.parseBoolean(raw);
        } else if (f.getType() == String.class) {
            value = raw;
        } else {
            throw new CommandSyntaxException("Variable " + f.getName() + " cannot be set here");
        }
        return forEach(c, v -> {
            try {
                f.set(v, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, "Set " + f.getName() + " to " + raw);
    }

    private static int setCooldown(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Entity entity = c.getSource().m_81373_();
        if (entity == null)
            throw new CommandSyntaxException("An entity is required to run this command here");
        vars(entity);
        AbilityCooldownSetProcedure.execute(entity.m_9236_(), entity, DoubleArgumentType.getDouble(c, "cooldown"));
        return 1;
    }

    private static int dealDamageInnate(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Entity target = EntityArgument.m_91452_(c, "target");
        String name = StringArgumentType.getString(c, "attacker");
        float amount = (float) DoubleArgumentType.getDouble(c, "amount");
        Entity attacker = c.getSource().m_81377_() == null ? null : c.getSource().m_81377_().m_6846_().m_11255_(name);
        if (attacker == null && target.m_9236_() instanceof ServerLevel level)
            for (Entity e : level.entityList())
                if (name.equals(e.m_5446_().getString()) || name.equals(e.m_7755_().getString())) {
                    attacker = e;
                    break;
                }
        boolean hurt = target.m_6469_(attacker instanceof LivingEntity living ? target.m_269291_().m_269333_(living) : target.m_269291_().m_269264_(), amount);
        feedback(c, (hurt ? "Dealt " : "Could not deal ") + amount + " innate damage to " + target.m_5446_().getString());
        return hurt ? 1 : 0;
    }

    private static int updateDomainInfo(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        List<String> ended = new ArrayList<>();
        for (Entity e : EntityArgument.m_91461_(c, "target")) {
            PlayerVariables v = e.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            if (v == null || !v.ReturnPlayerInHisOwnDomain)
                continue;
            Entity domain = null;
            try {
                if (e.m_9236_() instanceof ServerLevel level)
                    domain = level.m_8791_(UUID.fromString(v.DomainEntityUUID));
            } catch (IllegalArgumentException ignored) {
            }
            if (domain == null || !domain.m_6084_()) {
                v.ReturnPlayerInHisOwnDomain = false;
                v.syncPlayerVariables(e);
                ended.add(e.m_5446_().getString());
            }
        }
        if (!ended.isEmpty())
            feedback(c, "Domain ended for " + String.join(", ", ended));
        return ended.size();
    }

    private static int domainExpansion(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Entity target = EntityArgument.m_91452_(c, "target");
        PlayerVariables v = vars(target);
        if (!(target.m_9236_() instanceof ServerLevel level))
            throw new CommandSyntaxException("Domains can only be expanded on the server");
        Entity domain = CursedfateMod.DOMAIN.get().m_20615_(level);
        domain.m_7678_(target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), 0);
        level.m_7967_(domain);
        v.DomainEntityUUID = domain.m_20148_().toString();
        v.ReturnPlayerInHisOwnDomain = true;
        v.syncPlayerVariables(target);
        feedback(c, target.m_5446_().getString() + " expanded a domain");
        return 1;
    }
}

package net.veltetec.cursedfatejoel.toothtech;

import java.text.DecimalFormat;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * The command calls the added ability procedures share: they read the parent's values through
 * "cursedfate Datapack ReturnAndPrint" and act through "cursedfate Addon" commands, as the first
 * abilities do.
 */
public final class AbilityCommands {
	private AbilityCommands() {}

	/**
	 * The sibling abilities' cost rule: fires when base + Output * 0.6 is at most CursedEnegry and
	 * simpleCheck is clear; then sets simpleCheck, takes the cost and sets the held slot's cooldown.
	 */
	public static boolean charge(Entity entity, double base, int cooldown) {
		double cost = base + number(entity, "Output") * 0.6;
		if (cost > number(entity, "CursedEnegry") || entity.getPersistentData().m_128471_("simpleCheck"))
			return false;
		entity.getPersistentData().m_128379_("simpleCheck", true);
		run(entity, "/cursedfate Addon AddCursedEnergy @s -" + new DecimalFormat("#").format(cost));
		run(entity, "/cursedfate Addon SetCooldown " + cooldown);
		return true;
	}

	/**
	 * A value that does not parse, or an empty reply, reads as 0.
	 */
	public static double number(Entity entity, String name) {
		try {
			return Double.parseDouble(result(entity, "/cursedfate Datapack ReturnAndPrint @s " + name).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean flag(Entity entity, String name) {
		return result(entity, "/cursedfate Datapack ReturnAndPrint @s " + name).equals("true");
	}

	public static void run(Entity entity, String command) {
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
		}
	}

	/**
	 * Everything the command sent to its source, joined; empty on the client or without a server.
	 */
	public static String result(Entity entity, String command) {
		StringBuilder result = new StringBuilder();
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			CommandSource dataConsumer = new CommandSource() {
				@Override
				public void m_213846_(Component component) {
					result.append(component.getString());
				}

				@Override
				public boolean m_6999_() {
					return true;
				}

				@Override
				public boolean m_7028_() {
					return true;
				}

				@Override
				public boolean m_6102_() {
					return false;
				}
			};
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(dataConsumer, entity.m_20182_(), entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
		}
		return result.toString();
	}
}

package net.veltetec.cursedfatejoel.toothtech;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Names the six SoulEater abilities, ids 113 to 118, in the parent's innate menu.
 */
public class SoulAbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String[] names = {"Stalk", "Massacre", "Fallow Will", "Soul Killing", "Un Mask", "Domain"};
		for (int i = 0; i < names.length; i++) {
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbilityName @s " + (113 + i) + " " + names[i]);
			}
		}
	}
}

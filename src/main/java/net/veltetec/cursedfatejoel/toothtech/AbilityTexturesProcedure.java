package net.veltetec.cursedfatejoel.toothtech;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Sets the six ability icons, ids 113 to 118, of the caster's current technique. SoulEater and
 * ChaosQuartet run the same abilities, so they share icons.
 */
public class AbilityTexturesProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String technique = executeCommandGetResult(entity, "/cursedfate Datapack ReturnAndPrint @s Technique");
		String[] textures;
		if (technique.equals("ToothManipulation")) {
			textures = new String[] {"cursedfatejoel:textures/abilities/teeth_cannon.png", "cursedfatejoel:textures/abilities/teeth_burst.png", "cursedfatejoel:textures/abilities/biting_armor.png", "cursedfatejoel:textures/abilities/teething.png", "cursedfatejoel:textures/abilities/roundsaw_jaw.png", "cursedfatejoel:textures/abilities/teethstorm.png"};
		} else if (technique.equals("SoulEater") || technique.equals("ChaosQuartet")) {
			textures = new String[] {"cursedfatejoel:textures/abilities/stalk.png", "cursedfatejoel:textures/abilities/massacre.png", "cursedfatejoel:textures/abilities/fallow_will.png", "cursedfatejoel:textures/abilities/soul_killing.png", "cursedfatejoel:textures/abilities/un_mask.png", "cursedfatejoel:textures/abilities/domain.png"};
		} else {
			return;
		}
		for (int i = 0; i < textures.length; i++) {
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbilityTexture @s " + (113 + i) + " " + textures[i]);
			}
		}
	}

	private static String executeCommandGetResult(Entity entity, String command) {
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

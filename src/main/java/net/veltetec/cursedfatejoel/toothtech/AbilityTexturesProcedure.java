/*
 * Reads the caster's technique with a single ReturnAndPrint command and picks a six-entry icon
 * list for it. It then issues one SetAbilityTexture command per entry. An unrecognised technique,
 * or the empty reply that result gives on the client, leaves the icons unchanged.
 */
package net.veltetec.cursedfatejoel.toothtech;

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
		// The reply is compared with equals exactly, without trimming, so a reply with extra
		// whitespace matches neither branch.
		String technique = AbilityCommands.result(entity, "/cursedfate Datapack ReturnAndPrint @s Technique");
		String[] textures;
		if (technique.equals("ToothManipulation")) {
			textures = new String[] {"cursedfatejoel:textures/abilities/teeth_cannon.png", "cursedfatejoel:textures/abilities/teeth_burst.png", "cursedfatejoel:textures/abilities/biting_armor.png", "cursedfatejoel:textures/abilities/teething.png", "cursedfatejoel:textures/abilities/roundsaw_jaw.png", "cursedfatejoel:textures/abilities/teethstorm.png"};
		} else if (technique.equals("SoulEater") || technique.equals("ChaosQuartet")) {
			textures = new String[] {"cursedfatejoel:textures/abilities/stalk.png", "cursedfatejoel:textures/abilities/massacre.png", "cursedfatejoel:textures/abilities/fallow_will.png", "cursedfatejoel:textures/abilities/soul_killing.png", "cursedfatejoel:textures/abilities/un_mask.png", "cursedfatejoel:textures/abilities/domain.png"};
		} else {
			// Any other technique returns here, before a single texture command is sent.
			return;
		}
		for (int i = 0; i < textures.length; i++) {
			// Entry i goes to ability id 113 + i, so teeth_cannon or stalk gets 113 and teethstorm
			// or domain gets 118.
			AbilityCommands.run(entity, "/cursedfate Addon SetAbilityTexture @s " + (113 + i) + " " + textures[i]);
		}
	}
}

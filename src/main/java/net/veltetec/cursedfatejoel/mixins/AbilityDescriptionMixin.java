/*
 * Replaces the output of the cursedfate ability description procedure for this mod's tooth
 * abilities. The injection runs at the start of execute and reads the player's cursedfate
 * variables; only when Technique is ToothManipulation and Menu is Innate does it look up a text
 * line for the bound ability id. A known id always yields a string, which becomes the return value
 * and cancels the procedure; an unknown id yields null and lets the procedure run as usual.
 */
package net.veltetec.cursedfatejoel.mixins;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityReturnDescrisionProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbilityReturnDescrisionProcedure.class, remap = false)
public class AbilityDescriptionMixin {

    /**
     * Both constants sit on the left of equals, so a null Technique or Menu simply fails the check
     * instead of throwing.
     */
    private static final String TECHNIQUE_NAME = "ToothManipulation";
    private static final String MENU_NAME = "Innate";

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void injectDescription(Entity entity, double returntextline, CallbackInfoReturnable<String> cir) {
        // A null entity returns without setting a value, leaving execute to produce its own
        // result.
        if (entity == null) return;

        // When the entity lacks the capability, a freshly constructed PlayerVariables is used
        // instead, so the checks below still run against that instance's values.
        CursedfateModVariables.PlayerVariables vars =
                entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new CursedfateModVariables.PlayerVariables());

        if (!TECHNIQUE_NAME.equals(vars.Technique) || !MENU_NAME.equals(vars.Menu)) {
            return;
        }

        int id = (int) vars.AbilityToBind;
        int line = (int) returntextline;
        String description = getDescription(id, line);
        // Null arises only for ids outside 113 to 118; an empty string is still set, so a blank
        // line from a known ability replaces the procedure's text rather than falling back to it.
        if (description != null) {
            cir.setReturnValue(description);
        }
    }

    private static String getDescription(int id, int line) {
        return switch (id) {
            case 113 -> getAbility113(line);
            case 114 -> getAbility114(line);
            case 115 -> getAbility115(line);
            case 116 -> getAbility116(line);
            case 117 -> getAbility117(line);
            case 118 -> getAbility118(line);
            default -> null;
        };
    }

    private static String getAbility113(int line) {
        return switch (line) {
            case 1 -> "\u00A74Teeth Cannon\u00A7r: shoot teeth out of your mouth";
            case 2 -> "like a cannon.";
            case 3 -> "\u00A7dChant\u00A7r: Launch yourself back, good";
            case 4 -> "for movement.";
            case 5 -> "\u00A79Flow\u00A7r: Increases the amount of projectiles and";
            case 6 -> "the speed of the projectiles.";
            case 7 -> "\u00A7lTeething\u00A7r: uses a stronger projectile.";
            default -> "";
        };
    }

    private static String getAbility114(int line) {
        return switch (line) {
            case 1 -> "\u00A74Teeth Burst\u00A7r: shoots teeth out of your body";
            case 2 -> "\u00A7cBiting Armor\u00A7r: changes the angle of the attack.";
            case 3 -> "\u00A7dChant\u00A7r: Summons teeth chunks in";
            case 4 -> "the ground.";
            case 5 -> "\u00A79Flow\u00A7r: Increases the amount of projectiles and";
            case 6 -> "the speed of the projectiles.";
            case 7 -> "\u00A7lTeething\u00A7r: uses a stronger projectile.";
            default -> "";
        };
    }

    private static String getAbility115(int line) {
        return switch (line) {
            case 1 -> "\u00A7cBiting Armor\u00A7r: grows biting jaws all over";
            case 2 -> "your body.";
            case 3 -> "";
            case 4 -> "";
            case 5 -> "\u00A7dChant\u00A7r: Deals more damage.";
            case 6 -> "\u00A79Flow\u00A7r: Lasts Longer.";
            case 7 -> "\u00A7lTeething\u00A7r: Summons Teeth chunks in the ground.";
            default -> "";
        };
    }

    private static String getAbility116(int line) {
        return switch (line) {
            case 1 -> "\u00A74Teething\u00A7r: Allows the user to use their";
            case 2 -> "Technique to the fullest.";
            case 3 -> "";
            case 4 -> "";
            case 5 -> "";
            case 6 -> "";
            case 7 -> "";
            default -> "";
        };
    }

    private static String getAbility117(int line) {
        return switch (line) {
            case 1 -> "\u00A77Roundsaw Jaw (hold)\u00A7r: spin your teeth";
            case 2 -> "like a roundsaw.";
            case 3 -> "";
            case 4 -> "";
            case 5 -> "\u00A79Flow\u00A7r: Increases the duration of the attack,";
            case 6 -> "Bleeding lasts longer and deals more damage.";
            case 7 -> "\u00A7lTeething\u00A7r: Increases the size of the attack.";
            default -> "";
        };
    }

    private static String getAbility118(int line) {
        return switch (line) {
            case 1 -> "\u00A74Teethstorm (hold)\u00A7r: Teeth shoot out of your ";
            case 2 -> "skin in a storm";
            case 3 -> "";
            case 4 -> "";
            case 5 -> "";
            case 6 -> "\u00A79Flow\u00A7r: Increases the duration of the attack.";
            case 7 -> "\u00A7lTeething\u00A7r: Increases the size of the attack.";
            default -> "";
        };
    }
}

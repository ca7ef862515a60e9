// Stand-in for the cursedfate parent mod: puts the held ability slot on cooldown.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AbilityCooldownSetProcedure {
    public static void execute(LevelAccessor world, Entity entity, double cooldown) {
        if (entity == null)
            return;
        entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
            switch ((int) v.AbilityNumHeld) {
                case 1 -> v.abilitycooldown1 = cooldown;
                case 2 -> v.abilitycooldown2 = cooldown;
                case 3 -> v.abilitycooldown3 = cooldown;
                case 4 -> v.abilitycooldown4 = cooldown;
                case 5 -> v.abilitycooldown5 = cooldown;
                case 6 -> v.abilitycooldown6 = cooldown;
                default -> {
                    return;
                }
            }
            v.syncPlayerVariables(entity);
        });
    }
}

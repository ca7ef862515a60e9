// Stand-in for the cursedfate parent mod: one line of the bound ability's description (mixin target; line 1 is its name).
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.MixinHooks;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class AbilityReturnDescrisionProcedure {
    public static String execute(Entity entity, double returntextline) {
        CallbackInfoReturnable<String> cir = new CallbackInfoReturnable<>("execute", true);
        MixinHooks.runHeadInjections(AbilityReturnDescrisionProcedure.class, "execute", cir, entity, returntextline);
        if (cir.isCancelled())
            return cir.getReturnValue();
        if (entity == null || (int) returntextline != 1)
            return "";
        CursedfateModVariables.PlayerVariables v = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CursedfateModVariables.PlayerVariables());
        return v.AbilityNames.getOrDefault((int) v.AbilityToBind, "");
    }
}

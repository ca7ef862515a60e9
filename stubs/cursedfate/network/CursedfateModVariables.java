// Stand-in for the cursedfate parent mod: per-player variables as a capability; ability cooldowns count down every server tick.
package cursedfate.network;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player))
            return;
        PlayerVariables variables = new PlayerVariables();
        LazyOptional<PlayerVariables> holder = LazyOptional.of(() -> variables);
        event.addCapability(new ResourceLocation("cursedfate", "player_variables"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                return capability == PLAYER_VARIABLES_CAPABILITY ? holder.cast() : LazyOptional.empty();
            }
        });
    }

    @SubscribeEvent
    public static void countDownCooldowns(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
            return;
        event.player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
            v.abilitycooldown1 = Math.max(0, v.abilitycooldown1 - 1);
            v.abilitycooldown2 = Math.max(0, v.abilitycooldown2 - 1);
            v.abilitycooldown3 = Math.max(0, v.abilitycooldown3 - 1);
            v.abilitycooldown4 = Math.max(0, v.abilitycooldown4 - 1);
            v.abilitycooldown5 = Math.max(0, v.abilitycooldown5 - 1);
            v.abilitycooldown6 = Math.max(0, v.abilitycooldown6 - 1);
        });
    }

    @SuppressWarnings("unchecked")
    public static class PlayerVariables {
        public String Technique = "";
        public String Menu = "";
        public double AbilityToBind = 0;
        public double AbilityNumHeld = 0;
        public double AbilityToCast = 0;
        public double CursedEnegry = 0;
        public double CursedEnegryMax = 1000;
        public double abilitycooldown1 = 0;
        public double abilitycooldown2 = 0;
        public double abilitycooldown3 = 0;
        public double abilitycooldown4 = 0;
        public double abilitycooldown5 = 0;
        public double abilitycooldown6 = 0;
        public double Output = 0;
        public double InnateDamageBoost = 0;
        public boolean MaximumOutput = false;
        public boolean Flow = false;
        public boolean Chant = false;
        public boolean InnateMenuOpened = false;
        public boolean RerollCustomCT = false;
        public boolean ReturnPlayerInHisOwnDomain = false;
        public String DomainEntityUUID = "";
        public double MasteryMelee = 0;
        public double MasteryCE = 0;
        public double MasteryWeapon = 0;
        public double MasteryInnate = 0;
        public final Map<Integer, String> AbilityNames = new HashMap<>();
        public final Map<Integer, String> AbilityTextures = new HashMap<>();

        /** Copies the values to the integrated client's copy of this player, as the parent's sync message does. */
        public void syncPlayerVariables(Entity entity) {
            Minecraft mc = Minecraft.m_91087_();
            if (entity.m_9236_().m_5776_() || mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(entity.m_20148_()))
                return;
            mc.f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(client -> {
                for (Field f : PlayerVariables.class.getFields())
                    try {
                        if (Map.class.isAssignableFrom(f.getType())) {
                            ((Map<Integer, String>) f.get(client)).clear();
                            ((Map<Integer, String>) f.get(client)).putAll((Map<Integer, String>) f.get(this));
                        } else
                            f.set(client, f.get(this));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
            });
        }
    }
}

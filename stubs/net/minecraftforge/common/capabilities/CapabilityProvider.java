// Stand-in for Forge 47: base of things with attached capabilities; gatherCapabilities posts AttachCapabilitiesEvent on MinecraftForge.EVENT_BUS.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B extends ICapabilityProvider> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final List<ICapabilityProvider> providers = new ArrayList<>();

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        // Each call adds the gathered providers to those already held, whereas Forge's
        // gatherCapabilities replaces its previous set.
        providers.addAll(event.getCapabilities().values());
    }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : providers) {
            LazyOptional<T> o = p.getCapability(cap, side);
            if (o.isPresent()) return o;
        }
        return LazyOptional.empty();
    }
}

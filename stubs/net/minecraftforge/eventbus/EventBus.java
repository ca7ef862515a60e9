// Stand-in for Forge 47: calls listeners by event type (subclasses included, generic type checked), in priority order (nothing here cancels an event).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // A marked method with other than one parameter is skipped silently here; Forge's bus
            // throws IllegalArgumentException for it.
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1) continue;
            m.setAccessible(true);
            Object self = statics ? null : target;
            Type p = m.getGenericParameterTypes()[0];
            Type generic = p instanceof ParameterizedType pt ? pt.getActualTypeArguments()[0] : null;
            if (generic instanceof ParameterizedType gp) generic = gp.getRawType();
            add(new Listener(m.getParameterTypes()[0], generic, sub.priority(), e -> {
                try {
                    m.invoke(self, e);
                } catch (InvocationTargetException ex) {
                    if (ex.getCause() instanceof RuntimeException r) throw r;
                    if (ex.getCause() instanceof Error err) throw err;
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }));
        }
    }

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        // receiveCanceled is ignored, unlike Forge, and a generic event reaches this listener
        // whatever its type parameter.
        add(new Listener(type, null, priority, (Consumer<Event>) listener));
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.type.isInstance(event)) continue;
            if (l.generic != null && event instanceof GenericEvent<?> g && !l.generic.equals(g.getGenericType())) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}

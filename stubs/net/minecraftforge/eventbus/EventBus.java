// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> call) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Registering the same target twice adds its listeners twice; Forge ignores a repeat
     * registration.
     */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Type p = m.getGenericParameterTypes()[0];
            listeners.add(new Listener(m.getParameterTypes()[0], p instanceof ParameterizedType t ? t.getActualTypeArguments()[0] : null, e -> {
                try { m.invoke(statics ? null : target, e); }
                catch (ReflectiveOperationException x) { throw x.getCause() instanceof RuntimeException r ? r : new IllegalStateException(x); }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of " + listener);
        listeners.add(new Listener(type, null, (Consumer<Event>) listener));
    }

    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Delivery stops at the first cancel; Forge orders by priority and still calls
            // listeners that receive cancelled events.
            if (event.isCanceled()) break;
            if (l.type.isInstance(event) && (l.generic == null || !(event instanceof GenericEvent<?> g) || l.generic == g.getGenericType())) l.call.accept(event);
        }
        return event.isCanceled();
    }
}

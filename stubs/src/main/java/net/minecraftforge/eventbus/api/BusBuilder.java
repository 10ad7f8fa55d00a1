// Stand-in for Forge's event bus implementation: @SubscribeEvent methods of objects (instance
// methods) and classes (static methods), addListener lambdas (their event type read by TypeTools,
// as Forge does), delivery by priority, cancel honoured.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.*;

public final class BusBuilder implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    public final List<Object> registered = new ArrayList<>();

    /**
     * Returns the bus; Forge's builder() returns a BusBuilder, built with build().
     */
    public static IEventBus builder() {
        return new BusBuilder();
    }

    @Override
    public void register(Object target) {
        registered.add(target);
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            // Parameters go unchecked; Forge rejects methods lacking exactly one Event parameter.
            add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(new Listener(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()),
                (Consumer<Event>) listener));
    }

    private synchronized void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        // Runs listeners even after a cancel; Forge skips cancelled events unless a listener sets
        // receiveCanceled.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}

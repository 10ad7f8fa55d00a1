// Stand-in for Forge's event bus implementation: @SubscribeEvent methods of objects (instance
// methods) and classes (static methods), addListener lambdas, delivery by priority, cancel honoured.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;

public final class BusBuilder implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call, boolean typed) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    public final List<Object> registered = new ArrayList<>();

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
            add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, true));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(new Listener(EventPriority.NORMAL, Event.class, (Consumer<Event>) listener, false));
    }

    private synchronized void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.type().isInstance(event)) {
                continue;
            }
            if (listener.typed()) {
                listener.call().accept(event);
                continue;
            }
            try {
                listener.call().accept(event);
            } catch (ClassCastException e) {
                // A lambda listener's event type is not known up front: a cast failing at the
                // dispatch itself means the lambda takes another event type.
                if (e.getStackTrace().length == 0 || !e.getStackTrace()[0].getClassName().equals(BusBuilder.class.getName())) {
                    throw e;
                }
            }
        }
        return event.isCanceled();
    }
}

// Stand-in for the host application's type EventManager.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Listeners by type; an event reaches the listeners of its type in the order they were added. */
@Singleton
public class EventManager {

    private final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

    @Inject
    public EventManager() {
    }

    public <T> Subscription addStrongListener(final Class<T> type, final T listener) {
        synchronized (listeners) {
            List<Object> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<Object>();
                listeners.put(type, list);
            }
            list.add(listener);
        }
        return new Subscription() {
            @Override
            public void dispose() {
                synchronized (listeners) {
                    List<Object> list = listeners.get(type);
                    if (list != null) {
                        list.remove(listener);
                    }
                }
            }
        };
    }

    /** Notifies a snapshot of the listeners, so a listener may add or remove listeners. */
    public <T> void fireEvent(Class<T> type, NotificationStrategy<T> strategy) {
        List<Object> snapshot;
        synchronized (listeners) {
            List<Object> list = listeners.get(type);
            snapshot = list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
        }
        for (Object listener : snapshot) {
            strategy.notify(type.cast(listener));
        }
    }
}

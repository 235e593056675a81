// Stand-in for the host application's type EventNotificationService.
package com.ur.util.event;

/** The host's static event registry. */
public final class EventNotificationService {

    private static final EventManager MANAGER = new EventManager();

    private EventNotificationService() {
    }

    /** Registers listener for events of type on behalf of owner. */
    public static <T> Subscription register(Object owner, Class<T> type, T listener) {
        return MANAGER.addStrongListener(type, listener);
    }

    public static <T> void fire(Class<T> type, NotificationStrategy<T> strategy) {
        MANAGER.fireEvent(type, strategy);
    }
}

package garteto.util2;

import java.util.HashSet;

import garteto.registration.RegistrationListener;

/**
 * The listeners that wait for the app store's install status broadcasts.
 */
public final class ServiceReceiverRegistry {
    public final HashSet<RegistrationListener> listeners = new HashSet<>();

    /** Drops a listener; it hears no more install status. */
    public final void unregister(RegistrationListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }
}

// Stand-in for the native image engine's memory manager: keeps the sessions registered with it.
package com.picsart.picore.x;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class RXMemoryManager {
    private static final Set<RXSession> REGISTERED = Collections.newSetFromMap(new WeakHashMap<>());
    private final RXSession session;

    public RXMemoryManager(RXSession session) {
        this.session = session;
    }

    /** Puts the session under the manager's watch. */
    public void register() {
        synchronized (REGISTERED) {
            REGISTERED.add(session);
        }
    }
}

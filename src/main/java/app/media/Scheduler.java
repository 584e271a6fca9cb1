package app.media;

import java.util.HashMap;
import java.util.Map;

/** The pool of sessions, by id; a released session is taken out of it. */
public class Scheduler {
    public final Map sessions = new HashMap();

    public void remove(long sessionId) {
        sessions.remove(sessionId);
    }
}

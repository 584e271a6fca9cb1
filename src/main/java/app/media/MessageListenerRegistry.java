package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The message listeners a nearby messages client keeps until it disconnects, each with its transport.
 */
public final class MessageListenerRegistry {
    public final Map listeners = new HashMap();
}

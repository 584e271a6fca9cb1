package app.media;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The base of the app's buffered channels: failures reads and sets the cause that a channel was
 * closed with.
 */
public abstract class ReflectionCache {
    public static final AtomicReferenceFieldUpdater failures =
            AtomicReferenceFieldUpdater.newUpdater(ReflectionCache.class, Object.class, "closeCause");

    public volatile Object closeCause;
}

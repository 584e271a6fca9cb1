package app.media;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The gate data that the rules share while they evaluate one account.
 */
public final class Cache {
    public final AtomicReference value = new AtomicReference();
}

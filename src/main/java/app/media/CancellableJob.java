package app.media;

import java.util.concurrent.CancellationException;

/**
 * A background job (discovery, paging, generation): it can be started, asked whether it is still
 * running, and cancelled, with an optional cause; clear cancels it too.
 */
public interface CancellableJob {
    /** Starts the job if it was created lazily; false when it had already started. */
    boolean start();

    boolean isActive();

    void cancel(CancellationException cause);

    default void clear(CancellationException cause) {
        cancel(cause);
    }
}

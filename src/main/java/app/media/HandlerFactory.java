package app.media;

import android.os.Handler;

/**
 * Gives the handler of the named thread.
 */
public interface HandlerFactory {
    Handler createHandler(String threadName);
}

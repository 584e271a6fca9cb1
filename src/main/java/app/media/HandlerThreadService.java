package app.media;

import android.os.Handler;

/**
 * The host's service of named handler threads: a thread's handler by name, whether the caller is
 * on the main thread, and stopping a thread.
 */
public interface HandlerThreadService extends ServiceProvider {
    ServiceKeyHolder KEY = new ServiceKeyHolder(0);

    Handler getHandler(String name);

    boolean isOnHandlerThread();

    void quitHandlerThread(String name);
}

package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the worker threads that run a looper, each behind a Handler, and quits them. The pool
 * counts the threads it has started, which numbers their names.
 */
public final class LooperThreadPool {
    public static final LooperThreadPool instance = new LooperThreadPool();

    private final AtomicInteger started = new AtomicInteger();

    /**
     * Starts a looper thread of the given name and process priority (-20 to 19) and returns a
     * Handler on it, with the callback when one is given.
     */
    public static Handler newHandler(Handler.Callback callback, LooperThreadPool pool, String name, int priority) {
        HandlerThread thread = new HandlerThread(name + "-" + pool.started.incrementAndGet(), priority);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /**
     * Quits the handler's looper: safely lets the messages already due run first; join waits for
     * the thread to end, unless it is the calling thread. A null handler is left alone.
     */
    public static void quitHandler(Handler handler, boolean safely, boolean join) {
        if (handler == null) {
            return;
        }
        Looper looper = handler.getLooper();
        if (safely) {
            looper.quitSafely();
        } else {
            looper.quit();
        }
        Thread thread = looper.getThread();
        if (join && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

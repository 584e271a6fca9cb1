package app.media;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * The background threads of a capture session, by name: each is started on first use and kept for the next.
 */
public final class CaptureServices extends HandlerProvider {
    private final Map<String, Handler> handlers = new HashMap<>();

    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}

package app.media;

import android.os.Handler;

/**
 * The application main thread's own message handler, found once and kept.
 */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}

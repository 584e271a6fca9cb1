package app.media;

import android.os.Handler;

/**
 * A listener of the camera log and its events: the handler its messages are sent to, and the time
 * source that stamps them (null for the elapsed realtime).
 */
public interface MessageCallbacks {
    Handler getHandler();

    TimeSource getTimeSource();
}

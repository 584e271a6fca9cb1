package app.media;

import android.util.Log;

/** Passes a player's events on to its delegate; a delegate that throws is logged and does not reach the player. */
public class ExceptionSafeListener implements PlayerListener {
    public final EventDispatcher host;
    public volatile PlayerListener delegate;

    public ExceptionSafeListener(EventDispatcher host, PlayerListener delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public void onSeekComplete(Object source) {
        try {
            delegate.onSeekComplete(source);
        } catch (RuntimeException e) {
            Log.e("ExceptionSafeListener", "onSeekComplete", e);
        }
    }
}

package app.media;

import android.os.MessageQueue;

import com.facebook.perf.background.BackgroundStartupDetector;

/** A one-shot idle callback of the main queue; type 0 tells the owning startup detector that the cold-start queue drained. */
public final class IdleHandler implements MessageQueue.IdleHandler {
    public final Object owner;
    public final int type;

    public IdleHandler(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean queueIdle() {
        if (this.type == 0) {
            BackgroundStartupDetector._access$handleColdStartQueueDrained((BackgroundStartupDetector) this.owner);
        }
        return false;
    }
}

package app.media;

import java.util.ArrayList;
import java.util.List;

/** The surfaces whose frames were read, kept to be drawn into again. */
public final class FenceTracker {
    public final ErrorKindLogger logger;
    public final List free = new ArrayList();

    public FenceTracker(ErrorKindLogger logger) {
        this.logger = logger;
    }

    public void recycle(FrameTexture surface) {
        synchronized (free) {
            free.add(surface);
        }
    }
}

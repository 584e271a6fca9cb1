package app.media;

import java.util.ArrayList;
import java.util.List;

/** The codec config samples of a track, written again at the start of every segment. */
public final class PendingSamples {
    public final List samples = new ArrayList();
}

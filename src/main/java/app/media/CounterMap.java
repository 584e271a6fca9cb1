package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

/** The counters of a track's source, by key. */
public final class CounterMap {
    public final Map counters = new LinkedHashMap();
}

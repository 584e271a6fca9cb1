package app.media;

import com.google.common.collect.ImmutableMap;

/**
 * Details of a time-window check: the window's start and end and the time checked, in millis.
 */
public final class Bounds implements Mappable {
    public final long fromMillis;
    public final long untilMillis;
    public final long now;

    public Bounds(long fromMillis, long untilMillis, long now) {
        this.fromMillis = fromMillis;
        this.untilMillis = untilMillis;
        this.now = now;
    }

    @Override
    public ImmutableMap toMap() {
        return ImmutableMap.of("from", String.valueOf(fromMillis), "until", String.valueOf(untilMillis), "now", String.valueOf(now));
    }
}

package app.media;

import com.google.common.collect.ImmutableMap;

/**
 * Details of a cool-down check: the time checked and the interval, and the last use and the next
 * allowed use once the rule has read them (millis).
 */
public final class CooldownCheckDetails implements Mappable {
    public final Source source;
    public long lastMillis;
    public long nextMillis;

    public CooldownCheckDetails(Source source) {
        this.source = source;
    }

    @Override
    public ImmutableMap toMap() {
        return ImmutableMap.of("now", String.valueOf(source.now), "interval", String.valueOf(source.intervalMillis),
                "last", String.valueOf(lastMillis), "next", String.valueOf(nextMillis));
    }
}

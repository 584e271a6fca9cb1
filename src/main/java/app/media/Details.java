package app.media;

import com.google.common.collect.ImmutableMap;

/**
 * Details of a hit-count check: the count against the limit of each scope checked.
 */
public final class Details implements Mappable {
    public HitCountLimit global;
    public HitCountLimit minute;
    public HitCountLimit hour;
    public HitCountLimit daily;

    /** The argument is ignored. */
    public Details(int ignored) {
    }

    @Override
    public ImmutableMap toMap() {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        HitCountLimit[] ranges = {global, minute, hour, daily};
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i] != null) {
                builder.put(GateScope.values()[i].readableName, ranges[i].toString());
            }
        }
        return builder.build();
    }
}

package app.media;

import java.util.List;

/** One period of a manifest: where it starts in the media, in microseconds, and its adaptation sets. */
public final class Period {
    public final long startUs;
    public final List adaptationSets;

    public Period(long startUs, List adaptationSets) {
        this.startUs = startUs;
        this.adaptationSets = adaptationSets;
    }

    /** The index of the first video adaptation set (type 2), or 0 when the period has none. */
    public int getDefaultAdaptationIndex() {
        for (int index = 0; index < this.adaptationSets.size(); index++) {
            if (((AdaptationSet) this.adaptationSets.get(index)).type == 2) {
                return index;
            }
        }
        return 0;
    }
}

package app.media;

import java.util.List;

/** A set of interchangeable representations of one track type (2 video, 1 audio, 3 text). */
public final class AdaptationSet {
    public final int type;
    public final List representations;

    public AdaptationSet(int type, List representations) {
        this.type = type;
        this.representations = representations;
    }
}

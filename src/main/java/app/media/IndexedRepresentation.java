package app.media;

/** A representation whose media comes in numbered segments, located through its segment index. */
public final class IndexedRepresentation extends Representation {
    public final MediaSegmentIndex segmentIndex;

    public IndexedRepresentation(MediaSegmentIndex segmentIndex) {
        this.segmentIndex = segmentIndex;
    }
}

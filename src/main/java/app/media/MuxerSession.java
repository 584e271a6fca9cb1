package app.media;

/** The muxing of one export: its track state, its source and where its time starts. */
public final class MuxerSession {
    public final FilterChain filterChain;
    public final MediaData mediaData;
    public long offsetUs;
    public long baseTimeUs;

    public MuxerSession(FilterChain filterChain, MediaData mediaData) {
        this.filterChain = filterChain;
        this.mediaData = mediaData;
    }
}

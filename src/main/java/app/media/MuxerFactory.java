package app.media;

/** Makes the muxer that an export writes its samples through. */
public interface MuxerFactory {
    /** Whether a failed muxer may be replaced by a fallback one. */
    boolean isFallbackEnabled();

    Muxer createMuxer(MuxerOptions options);

    boolean supportsFragmentedMp4();
}

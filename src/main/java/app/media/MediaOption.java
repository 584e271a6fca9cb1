package app.media;

/** One item of a composition track: its media and the window of it that is used. */
public final class MediaOption {
    public final MediaSource source;
    public final MediaListener clipRange;

    public MediaOption(MediaSource source, MediaListener clipRange) {
        this.source = source;
        this.clipRange = clipRange;
    }
}

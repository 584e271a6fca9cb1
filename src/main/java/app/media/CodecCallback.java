package app.media;

/** The encoder settings of an export, as flags. */
public final class CodecCallback {
    public final int flags;

    public CodecCallback(int flags) {
        this.flags = flags;
    }
}

package app.media;

/** The encoder settings of an export, as flags. */
public class CodecCallback {
    public final int flags;

    public CodecCallback(int flags) {
        this.flags = flags;
    }
}

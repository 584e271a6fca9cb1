package app.media;

/** A media item's live playback settings, of the kind given (0: the defaults). */
public final class LiveInfo {
    public final int kind;

    public LiveInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LiveInfo && ((LiveInfo) obj).kind == this.kind;
    }

    @Override
    public int hashCode() {
        return this.kind;
    }
}

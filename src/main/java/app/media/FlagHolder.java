package app.media;

/** Holds a set of flag bits. */
public class FlagHolder {
    public final int flags;

    public FlagHolder(int flags) {
        this.flags = flags;
    }
}

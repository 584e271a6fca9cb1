package app.media;

/**
 * Stamps log messages for one listener through its clock, and places its layout on the screen.
 */
public final class TimeSource {
    /** Tells the current time in milliseconds. */
    public interface Ticker {
        long now();
    }

    public final Ticker clock;

    /**
     * Where the layout of the listener sits on the screen: a packed x and y offset (x in the high
     * float bits, y in the low ones). Zero until set.
     */
    public long position;

    public TimeSource(Ticker clock) {
        this.clock = clock;
    }

    /** Maps a packed offset within the layout to the screen, shifted by position. */
    public long now(long localOffset) {
        float x = SharedHelpers.offsetX(localOffset) + SharedHelpers.offsetX(this.position);
        float y = ComposeChanges.offsetY(localOffset) + ComposeChanges.offsetY(this.position);
        return PairPacking.packPair(x, y);
    }
}

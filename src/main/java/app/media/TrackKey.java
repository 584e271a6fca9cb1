package app.media;

/**
 * The key that an encoded track is known by, carried from one encode setting to the next.
 */
public final class TrackKey {
    public final String id;

    public TrackKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackKey && this.id.equals(((TrackKey) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id;
    }
}

package app.media;

/**
 * A hit count against its limit.
 */
public final class HitCountLimit {
    public final int count;
    public final int limit;

    public HitCountLimit(int count, int limit) {
        this.count = count;
        this.limit = limit;
    }

    @Override
    public String toString() {
        return count + "/" + limit;
    }
}

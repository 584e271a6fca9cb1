package app.media;

/**
 * A pool of mount content of one render unit's class, holding at most maxSize pieces (ContentPools.create).
 */
public final class ContentPool {
    public final LayoutFunc unit;
    public final int maxSize;

    public ContentPool(LayoutFunc unit, int maxSize) {
        this.unit = unit;
        this.maxSize = maxSize;
    }
}

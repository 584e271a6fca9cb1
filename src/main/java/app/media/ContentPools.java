package app.media;

/**
 * Makes the content pool of a render unit.
 */
public final class ContentPools {
    private ContentPools() {
    }

    public static ContentPool create(LayoutFunc unit, int size) {
        return new ContentPool(unit, size);
    }
}

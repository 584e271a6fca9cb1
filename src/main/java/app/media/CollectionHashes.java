package app.media;

import java.util.Collection;

/** Hash codes of collections that may be null. */
public final class CollectionHashes {
    private CollectionHashes() {
    }

    public static int collectionHash(Collection values) {
        return values == null ? 0 : values.hashCode();
    }
}

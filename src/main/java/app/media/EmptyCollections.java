package app.media;

import java.util.Collection;
import java.util.Collections;

/** Shared empty collections. */
public final class EmptyCollections {
    private EmptyCollections() {
    }

    public static final Collection EMPTY = Collections.emptySet();
}

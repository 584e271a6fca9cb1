package app.media;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Set operations. */
public final class SetOps {
    private SetOps() {
    }

    /** The items of both, those of first first, each once, in order. */
    public static LinkedHashSet union(Collection first, Collection second) {
        LinkedHashSet union = new LinkedHashSet(first);
        union.addAll(second);
        return union;
    }
}

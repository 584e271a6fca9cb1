package app.media;

import java.util.HashMap;

/**
 * The optional values of a filter, by name; a name that is absent has no value.
 */
public final class FilterRanges {
    public final HashMap ranges = new HashMap();
}

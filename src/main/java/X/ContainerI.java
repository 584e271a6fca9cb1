package X;

import app.media.InsertionOrderedMap;

/**
 * A map of string keys to self-describing values.
 */
public final class ContainerI {
    public final InsertionOrderedMap<String, SelfDescribingValue> entries;

    /**
     * Bit 0 of defaults set means the entries argument was left out and a new empty one is used.
     */
    public ContainerI(InsertionOrderedMap<String, SelfDescribingValue> entries, Object unused, int defaults) {
        this.entries = (defaults & 1) != 0 ? new InsertionOrderedMap<>() : entries;
    }
}

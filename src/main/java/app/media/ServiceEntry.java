/*
 * Immutable entry that ties a required name to an ArrayList of items, a PayloadBuilder anchor and
 * a ContainerI source. Only name goes through SharedChecks.checkNotNull, and the other three are
 * stored as given. equals, hashCode and toString all cover the four fields, with name first.
 */
package app.media;

import java.util.ArrayList;

public final class ServiceEntry {
    private static short[] encoded = {17791, 17740, 17753, 17745, 17787, 17740, 17740, 17745, 17740, 17768, 17759, 17746,
            17739, 17755, 17686, 17747, 17755, 17741, 17741, 17759, 17753, 17755, 17667, 21108, 21112, 21044, 21047,
            21051, 21049, 21036, 21041, 21047, 21046, 21035, 21093, 30533, 30537, 30489, 30472, 30493, 30465, 30548,
            30406, 30410, 30351, 30354, 30366, 30351, 30340, 30361, 30339, 30341, 30340, 30361, 30423};
    /**
     * The list reference is shared with the caller. Later changes to it alter equals and hashCode
     * results, which matters while an entry sits in a hash-based collection.
     */
    public final ArrayList items;
    public final ContainerI source;
    public final PayloadBuilder anchor;
    public final String name;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ServiceEntry.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public ServiceEntry(final ContainerI source, final PayloadBuilder anchor, final String name, final ArrayList items) {
        // The name is checked before any field is assigned.
        SharedChecks.checkNotNull(name, 1);
        this.name = name;
        this.items = items;
        this.anchor = anchor;
        this.source = source;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceEntry)) {
            return false;
        }
        final ServiceEntry serviceEntry = (ServiceEntry)o;
        return SharedChecks.areEqual(this.name, serviceEntry.name) && SharedChecks.areEqual(this.items, serviceEntry.items) && SharedChecks.areEqual(this.anchor, serviceEntry.anchor) && SharedChecks.areEqual(this.source, serviceEntry.source);
    }

    @Override
    public int hashCode() {
        // The name and items hashes are summed before the first multiply by 31, and anchor and
        // source each follow their own multiply. source is hashed with HashCodes.nullableHash.
        return ((HashCodes.seedHash(this.name) + SharedHelpers.hashOf(this.items)) * 31 + SharedHelpers.hashOf(this.anchor)) * 31 + HashCodes.nullableHash(this.source);
    }

    @Override
    public String toString() {
        // The decoded labels come before name, items and anchor in turn, and the final slice
        // introduces the source.
        final StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 23, 17726)).append(this.name).append(decode(23, 35, 21080)).append(this.items).append(decode(35, 42, 30569)).append(this.anchor).append(decode(42, 55, 30442));
        // The source is appended last by ToStringHelper.finishWith, which returns the finished
        // string.
        return ToStringHelper.finishWith(this.source, builder);
    }
}

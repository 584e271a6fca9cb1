/*
 * Immutable setting made of two Key values, a Context2 and an enabled flag, stored without any
 * checks. equals compares first, second, context and then the flag. hashCode chains the same four,
 * and toString prints them in that order, with the flag added by BooleanText.appendAndClose.
 */
package app.media;

public final class ViewConfig {
    private static short[] encoded = {23968, 23959, 23936, 23957, 23936, 23955, 23986, 23941, 23946, 23985, 23936, 23955,
            23936, 23948, 23954, 24009, 23943, 23939, 23976, 23941, 24028, 21600, 21612, 21549, 21551, 21551, 21545,
            21567, 21567, 21528, 21539, 21543, 21545, 21538, 21617, 19045, 19049, 18986, 18984, 18981, 18981, 18987,
            18984, 18986, 18978, 18969, 19003, 18982, 19007, 18976, 18989, 18988, 19003, 19060, 19132, 19120, 19188,
            19193, 19171, 19185, 19186, 19196, 19189, 19139, 19172, 19177, 19196, 19189, 19106, 19139, 19168, 19189,
            19187, 19193, 19190, 19193, 19187, 19158, 19196, 19185, 19191, 19171, 19117};
    public final Context2 context;
    public final boolean enabled;
    public final Key first;
    public final Key second;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ViewConfig.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * Nothing is validated, so any reference field may hold whatever the caller passed.
     */
    public ViewConfig(final Context2 context, final Key first, final Key second, final boolean enabled) {
        this.first = first;
        this.second = second;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewConfig)) {
            return false;
        }
        final ViewConfig viewConfig = (ViewConfig)o;
        // The three references are compared through SharedChecks.areEqual, and enabled is compared
        // last with ==.
        return SharedChecks.areEqual(this.first, viewConfig.first) && SharedChecks.areEqual(this.second, viewConfig.second) && SharedChecks.areEqual(this.context, viewConfig.context) && this.enabled == viewConfig.enabled;
    }

    @Override
    public int hashCode() {
        // first is hashed with SharedHelpers.hashOf and second with HashCodes.nullableHash, with a
        // multiply by 31 after each. context is then folded in by SharedHelpers.addHash and
        // enabled by HashTail.withBoolean, so flipping only the flag can change the hash.
        final int partial = (SharedHelpers.hashOf(this.first) * 31 + HashCodes.nullableHash(this.second)) * 31;
        return HashTail.withBoolean(SharedHelpers.addHash(this.context, partial), this.enabled);
    }

    @Override
    public String toString() {
        // The labels come from four consecutive slices of the table, each with its own key, and
        // the last slice comes just before the enabled flag.
        return BooleanText.appendAndClose(SharedHelpers.newBuilder().append(decode(0, 21, 24033)).append(this.first).append(decode(21, 35, 21580)).append(this.second).append(decode(35, 54, 19017)).append(this.context).append(decode(54, 83, 19088)), this.enabled);
    }
}

/*
 * Entry with a fixed key, a mutable value, an enabled flag and an optional EntryListener. The
 * constructor starts it disabled with no listener. equals and hashCode cover all four fields, so
 * changing value, enabled or listener changes both results. toString shows only the listener and
 * the flag.
 */
package app.media;

public final class NamedEntry3 {
    private static short[] encoded = {19643, 19594, 19607, 19611, 19644, 19610, 19597, 19612, 19611, 19590, 19611, 19610, 19611, 19590, 19584, 19585, 19655, 19587, 19598, 19606, 19584, 19610, 19611, 19628, 19598, 19596, 19591, 19594, 19666, 24054, 24058, 23987, 23977, 23945, 23986, 23989, 23981, 23987, 23988, 23997, 23945, 23983, 23992, 23977, 23982, 23987, 23982, 23983, 23982, 23987, 23989, 23988, 24039};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final String key;

    /**
     * Public and mutable; it is compared in equals and hashed through SharedHelpers.nullableHash.
     */
    public EntryListener listener;

    public String value;

    public boolean enabled;

    public NamedEntry3(String key, String value) {
        this.key = key;
        this.value = value;
        this.enabled = false;
        this.listener = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof NamedEntry3) {
            NamedEntry3 namedEntry3 = (NamedEntry3) o;
            return SharedChecks.areEqual(key, namedEntry3.key) && SharedChecks.areEqual(value, namedEntry3.value) && enabled == namedEntry3.enabled && SharedChecks.areEqual(listener, namedEntry3.listener);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // key.hashCode() and value.hashCode() are called directly, so hashCode needs both to be
        // non-null, while equals compares them through areEqual.
        return BooleanHashHelper.combine((key.hashCode() * 31 + value.hashCode()) * 31, enabled) + SharedHelpers.nullableHash(listener);
    }

    @Override
    public String toString() {
        // Key and value do not appear in this text, so two entries with different keys can print
        // identically.
        return SharedHelpers.build(SharedHelpers.newBuilder().append(decode(0, 29, 19695)).append(listener).append(decode(29, 53, 24026)).append(enabled));
    }
}

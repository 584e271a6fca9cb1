/*
 * Groups nine query attributes into an immutable value: name, description, path and label strings,
 * a BundleConfigEntry source, tags and items lists, and enabled and visible flags. equals and
 * hashCode read all nine fields, and toString prints them in turn, each after a fixed text slice
 * that decode takes from ENCODED.
 */
package app.media;

import java.util.List;

public final class QueryState {
    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // Returns end - start characters, 14 for decode(0, 14, ...), and bounds outside the table
        // throw.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * toString's slices cover indices 0 to 165 with no gap, so resizing one piece moves every
     * later bound.
     */
    private static short[] ENCODED = {22222, 22241, 22260, 22249, 22262, 22245, 22221, 22241, 22259, 22251, 22184,
            22249, 22244, 22205, 23381, 23385, 23319, 23320, 23316, 23324, 23364, 17160, 17156, 17238, 17217, 17237,
            17233, 17229, 17238, 17217, 17216, 17271, 17216, 17231, 17266, 17217, 17238, 17239, 17229, 17227, 17226,
            17177, 20250, 20246, 20294, 20311, 20309, 20317, 20311, 20305, 20307, 20306, 20336, 20319, 20314, 20307,
            20235, 18746, 18742, 18811, 18807, 18808, 18815, 18800, 18803, 18789, 18786, 18780, 18789, 18809, 18808,
            18731, 17221, 17225, 17162, 17160, 17177, 17160, 17163, 17152, 17157, 17152, 17181, 17152, 17164, 17178,
            17188, 17152, 17159, 17215, 17164, 17179, 17178, 17152, 17158, 17159, 17188, 17158, 17165, 17164, 17157,
            17178, 17236, 19554, 19566, 19496, 19503, 19501, 19499, 19482, 19516, 19503, 19501, 19493, 19499, 19516,
            19467, 19488, 19503, 19500, 19490, 19499, 19498, 19571, 22465, 22477, 22424, 22430, 22408, 22430, 22443,
            22401, 22400, 22446, 22412, 22429, 22412, 22415, 22404, 22401, 22404, 22425, 22420, 22480, 21749, 21753,
            21692, 21695, 21695, 21692, 21690, 21677, 21648, 21687, 21674, 21677, 21675, 21676, 21690, 21677, 21680,
            21686, 21687, 21674, 21732};

    public final String name;

    public final String description;

    public final String path;

    public final BundleConfigEntry source;

    public final String label;

    public final List tags;

    public final boolean enabled;

    public final boolean visible;

    public final List items;

    /**
     * Assigns each argument as given, with no null checks. tags and items stay the caller's lists,
     * so later changes to them alter what equals and hashCode return.
     */
    public QueryState(BundleConfigEntry source, String name, String description, String path, String label, List tags,
            List items, boolean enabled, boolean visible) {
        this.name = name;
        this.description = description;
        this.path = path;
        this.source = source;
        this.label = label;
        this.tags = tags;
        this.enabled = enabled;
        this.visible = visible;
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fails for null as well as for any other type.
        if (!(obj instanceof QueryState)) {
            return false;
        }
        QueryState QueryState = (QueryState) obj;
        // The seven reference fields go through Equality.areEqual and the two flags through ==,
        // and evaluation stops at the first field that differs.
        return Equality.areEqual(this.name, QueryState.name)
                && Equality.areEqual(this.description, QueryState.description)
                && Equality.areEqual(this.path, QueryState.path)
                && Equality.areEqual(this.source, QueryState.source)
                && Equality.areEqual(this.label, QueryState.label)
                && Equality.areEqual(this.tags, QueryState.tags)
                && this.enabled == QueryState.enabled
                && this.visible == QueryState.visible
                && Equality.areEqual(this.items, QueryState.items);
    }

    @Override
    public int hashCode() {
        // name seeds the hash through StringHashes.hashOf. description, path, source, label, tags,
        // enabled and visible are then folded in in that order, and items comes last through
        // Common.hashLast, so reordering the nesting changes every hash.
        return Common.hashLast(this.items,
                BooleanHash.mix(BooleanHash.mix(
                        Common.hashWith(this.tags,
                                StringHashes.mixIn(this.label,
                                        Common.hashWith(this.source,
                                                StringHashes.mixIn(this.path, StringHashes.mixIn(this.description,
                                                        StringHashes.hashOf(this.name)))))),
                        this.enabled), this.visible));
    }

    @Override
    public String toString() {
        StringBuilder sb = Common.newBuilder();
        sb.append(decode(0, 14, 22144));
        sb.append(this.name);
        sb.append(decode(14, 21, 23417));
        sb.append(this.description);
        sb.append(decode(21, 42, 17188));
        sb.append(this.path);
        sb.append(decode(42, 57, 20278));
        // StringBuilder.append(Object) goes through String.valueOf, so a null source, or any other
        // null reference here, prints as null instead of throwing.
        sb.append(this.source);
        sb.append(decode(57, 72, 18710));
        sb.append(this.label);
        sb.append(decode(72, 103, 17257));
        sb.append(this.tags);
        sb.append(decode(103, 124, 19534));
        sb.append(this.enabled);
        sb.append(decode(124, 144, 22509));
        sb.append(this.visible);
        sb.append(decode(144, 165, 21721));
        // items is handed with the builder to CommonExtra.finish, whose return value is the
        // result.
        return CommonExtra.finish(this.items, sb);
    }

}

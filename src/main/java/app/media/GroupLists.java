/*
 * Groups five raw List references (keys, values, names, tags and extras) into one immutable value.
 * Comparing, hashing and printing go field by field in that order. The constructor passes only the
 * first four to BindingGuard.checkAllNotNull. equals delegates each field to SharedChecks.areEqual
 * and hashCode chains SharedHelpers hashes, so both follow the lists' own equality and hashing.
 */
package app.media;

import java.util.List;

public final class GroupLists {
    private static short[] encoded = {28981, 28954, 28959, 28947, 28952, 28930, 28981, 28951, 28934, 28951, 28948, 28959,
            28954, 28959, 28930, 28943, 28987, 28947, 28930, 28951, 28946, 28951, 28930, 28951, 29022, 28948, 28943,
            28930, 28947, 28949, 28953, 28946, 28947, 28960, 28947, 28932, 28933, 28959, 28953, 28952, 29003, 17663,
            17651, 17584, 17586, 17584, 17595, 17590, 17591, 17566, 17596, 17591, 17590, 17599, 17554, 17568, 17568,
            17590, 17575, 17568, 17646, 22550, 22554, 22617, 22619, 22617, 22610, 22623, 22622, 22647, 22613, 22622,
            22623, 22614, 22647, 22623, 22606, 22619, 22622, 22619, 22606, 22619, 22601, 22535, 22330, 22326, 22393,
            22374, 22387, 22372, 22391, 22370, 22393, 22372, 22373, 22315, 22452, 22456, 22519, 22504, 22525, 22506,
            22521, 22508, 22519, 22506, 22507, 22480, 22521, 22507, 22512, 22437, 19929, 19925, 19846, 19840, 19845,
            19845, 19866, 19847, 19841, 19856, 19857, 19894, 19866, 19864, 19845, 19847, 19856, 19846, 19846, 19868,
            19866, 19867, 19846, 19912, 19623, 19627, 19709, 19710, 19687, 19680, 19690, 19685, 19677, 19694, 19705,
            19704, 19682, 19684, 19685, 19638};
    /**
     * These are raw types, so the compiler does not check element types, and the stored references
     * stay shared with the caller.
     */
    public final List values;
    public final List names;
    public final List tags;
    public final List extras;
    public final List keys;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(GroupLists.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public GroupLists(final List keys, final List values, final List names, final List tags, final List extras) {
        // This check runs before any field is assigned, and extras is the only argument left out
        // of it.
        BindingGuard.checkAllNotNull(keys, values, names, tags);
        this.keys = keys;
        this.values = values;
        this.names = names;
        this.tags = tags;
        this.extras = extras;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupLists)) {
            return false;
        }
        final GroupLists groupLists = (GroupLists)o;
        return SharedChecks.areEqual(this.keys, groupLists.keys) && SharedChecks.areEqual(this.values, groupLists.values) && SharedChecks.areEqual(this.names, groupLists.names) && SharedChecks.areEqual(this.tags, groupLists.tags) && SharedChecks.areEqual(this.extras, groupLists.extras);
    }

    @Override
    public int hashCode() {
        // Each step passes the previous result into SharedHelpers.addHash, starting from keys. The
        // tags result gets an explicit multiply by 31 before extras is added, which is not applied
        // between the earlier steps.
        final int keysHash = SharedHelpers.initialHash(this.keys);
        final int valuesHash = SharedHelpers.addHash(this.values, keysHash);
        final int namesHash = SharedHelpers.addHash(this.names, valuesHash);
        final int tagsHash = SharedHelpers.addHash(this.tags, namesHash) * 31;
        return SharedHelpers.addHash(this.extras, tagsHash);
    }

    @Override
    public String toString() {
        final StringBuilder builder = SharedHelpers.newBuilder();
        // Each decoded label comes just before its list. The labels use consecutive slices of the
        // table, so changing one slice's length shifts the start index of every later slice.
        builder.append(decode(0, 41, 29046));
        builder.append(this.keys);
        builder.append(decode(41, 61, 17619));
        builder.append(this.values);
        builder.append(decode(61, 84, 22586));
        builder.append(this.names);
        builder.append(decode(84, 96, 22294));
        builder.append(this.tags);
        // The label before extras goes through AppendHelper.appendTo rather than a direct append.
        // MessageFinisher.buildString then gets null as its first argument along with the finished
        // builder.
        AppendHelper.appendTo(builder, decode(96, 112, 22424));
        return MessageFinisher.buildString(null, builder.append(decode(112, 136, 19957)).append(this.extras).append(decode(136, 152, 19595)));
    }
}

/*
 * Immutable value that ties an owner, a text alignment, two Integer bounds, an audio instrument,
 * an index, a count and an enabled flag into one request. equals and hashCode both cover all eight
 * fields. toString prints last through ModeNames.getModeName rather than as a number, and the same
 * name also goes into the hash. Labels in the text form come from XOR-decoding slices of the
 * static ENCODED table.
 */
package app.media;

public final class CaptureRequest2 {
    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {23414, 23390, 23375, 23386, 23418, 23378, 23421, 23378, 23383, 23383, 23390, 23391,
            23410, 23384, 23380, 23381, 23417, 23374, 23375, 23375, 23380, 23381, 23407, 23390, 23363, 23375, 23410,
            23381, 23371, 23374, 23375, 23418, 23391, 23391, 23412, 23381, 23315, 23378, 23384, 23380, 23381, 23413,
            23386, 23382, 23390, 23302, 29751, 29755, 29816, 29812, 29801, 29813, 29822, 29801, 29769, 29818, 29823,
            29810, 29806, 29800, 29791, 29803, 29734, 19569, 19581, 19506, 19507, 19486, 19505, 19508, 19518, 19510,
            19552, 24559, 24547, 24482, 24480, 24480, 24486, 24496, 24496, 24490, 24481, 24490, 24495, 24490, 24503,
            24506, 24463, 24482, 24481, 24486, 24495, 24574, 29059, 29109, 29105, 29090, 29107, 29112, 29168, 29081,
            29117, 29105, 29111, 29109, 29091, 23660, 23648, 23586, 23605, 23604, 23604, 23599, 23598, 23554, 23585,
            23587, 23595, 23591, 23602, 23599, 23605, 23598, 23588, 23555, 23599, 23596, 23599, 23602, 23677, 18427,
            18423, 18366, 18356, 18360, 18361, 18307, 18366, 18361, 18339, 18324, 18360, 18363, 18360, 18341, 18410,
            20454, 20458, 20412, 20387, 20409, 20387, 20392, 20387, 20390, 20387, 20414, 20403, 20376, 20415, 20390,
            20399, 20471, 20254, 20242, 20289, 20294, 20299, 20318, 20311, 20239, 19063, 19067, 18994, 18984, 18974,
            18997, 19002, 19001, 18999, 19006, 19007, 19046};
    public final Integer first;
    public final RequestOwner owner;
    public final Integer last;
    public final AudioInstrument source;
    public final boolean enabled;
    public final TextAlignment range;
    public final int index;
    public final int count;

    /**
     * Returns end minus start characters, each being ENCODED[start + i] XOR key; start is
     * inclusive, end exclusive, and every slice that toString reads lies between 0 and 184.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The arguments come in a different order from the fields. Only last is passed to
     * Preconditions.checkNotNull; first, owner, source and range are stored as given.
     */
    public CaptureRequest2(RequestOwner owner, TextAlignment range, Integer first, Integer last, AudioInstrument source, int index, int count, boolean enabled) {
        Preconditions.checkNotNull(last, 7);
        this.range = range;
        this.index = index;
        this.source = source;
        this.first = first;
        this.count = count;
        this.last = last;
        this.owner = owner;
        this.enabled = enabled;
    }

    /**
     * range compares by reference; index, count and enabled compare by value; source, first, last
     * and owner go through Preconditions.areEqual, so a pair of nulls counts as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CaptureRequest2) {
                CaptureRequest2 captureRequest2 = (CaptureRequest2) obj;
                if (this.range != captureRequest2.range || this.index != captureRequest2.index || !Preconditions.areEqual(this.source, captureRequest2.source) || !Preconditions.areEqual(this.first, captureRequest2.first) || this.count != captureRequest2.count || !Preconditions.areEqual(this.last, captureRequest2.last) || !Preconditions.areEqual(this.owner, captureRequest2.owner) || this.enabled != captureRequest2.enabled) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The range hash plus index, times 31; with a range hash of 1 and an index of 2 this gives
        // (1 + 2) * 31 = 93.
        int hash = (SharedHelpers.hashOf(this.range) + this.index) * 31;
        // The added 979727344 is the same for every instance, so only source, first and count
        // change this step; first goes through hashOrZero, so null adds zero.
        int next = (((SharedHelpers.mixHash(this.source, hash) + 979727344) * 31 + SharedHelpers.hashOrZero(this.first)) * 31 + this.count) * 31;
        Integer num = this.last;
        // last is hashed together with its mode name, which matches toString, where the name is
        // shown instead of the number.
        int withMode = MessageFormatter.hashNext(num, ModeNames.getModeName(num), next);
        // owner is mixed in next, and enabled last of all through ArrayFactory.hashWith.
        return ArrayFactory.hashWith(SharedHelpers.mixHash(this.owner, withMode), this.enabled);
    }

    /**
     * Each field follows its own label, except that three label slices (73–94, 94–107, 107–131)
     * come one after another with no field between them; last prints as its mode name, and
     * MessageFormatter.build appends enabled and returns the text.
     */
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 46, 23355));
        builder.append(this.range);
        builder.append(decode(46, 63, 29723));
        builder.append(this.index);
        builder.append(decode(63, 73, 19549));
        builder.append(this.source);
        builder.append(decode(73, 94, 24515));
        builder.append(decode(94, 107, 29136));
        builder.append(decode(107, 131, 23616));
        builder.append(this.first);
        builder.append(decode(131, 147, 18391));
        builder.append(this.count);
        builder.append(decode(147, 164, 20426));
        builder.append(ModeNames.getModeName(this.last));
        builder.append(decode(164, 172, 20274));
        builder.append(this.owner);
        builder.append(decode(172, 184, 19035));
        return MessageFormatter.build(builder, this.enabled);
    }
}

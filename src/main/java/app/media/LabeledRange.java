/*
 * Immutable value made of a label and start and end offsets. A null label is stored as the empty
 * string, so equals can call label.equals directly. The hash is computed on first use and kept in
 * cachedHash.
 */
package app.media;

public final class LabeledRange {
    public final long endOffset;
    /**
     * A stored 0 means the hash has not been computed yet. A hash that really works out to 0 is
     * therefore recomputed on every call.
     */
    public int cachedHash;
    public final long startOffset;
    public final String label;
    private static short[] encoded = {22253, 22238, 22225, 22232, 22234, 22235, 22250, 22221, 22230, 22167, 22221, 22234, 22233, 22234, 22221, 22234, 22225, 22236, 22234, 22250, 22221, 22230, 22146, 19995, 19991, 20036, 20035, 20054, 20037, 20035, 19978, 22037, 22041, 22101, 22108, 22103, 22110, 22093, 22097, 22020};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public LabeledRange(final long startOffset, final String s, final long endOffset) {
        String label = s;
        // For example, new LabeledRange(0, null, 5) equals new LabeledRange(0, "", 5) and has the
        // same hash.
        if (s == null) {
            label = "";
        }
        this.label = label;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final LabeledRange labeledRange = (LabeledRange)o;
        return this.startOffset == labeledRange.startOffset && this.endOffset == labeledRange.endOffset && this.label.equals(labeledRange.label);
    }

    @Override
    public int hashCode() {
        int cachedHash;
        if ((cachedHash = this.cachedHash) == 0) {
            // The casts keep the low 32 bits of each offset. For start 1 and end 2: 527 + 1 = 528,
            // 528 × 31 + 2 = 16370, and 16370 × 31 = 507470, which is then mixed with the label.
            cachedHash = RecordHashes.mixHash(this.label, ((527 + (int)this.startOffset) * 31 + (int)this.endOffset) * 31);
            this.cachedHash = cachedHash;
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return ArrayBuilder.builderToString(SharedHelpers.newBuilder().append(decode(0, 23, 22207)).append(this.label).append(decode(23, 31, 20023)).append(this.startOffset).append(decode(31, 40, 22073)).append(this.endOffset));
    }
}

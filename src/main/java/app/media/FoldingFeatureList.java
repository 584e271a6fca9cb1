/*
 * A value holder for a list of items. It is equal to another instance when EqualityUtil2.sameClass
 * holds and SharedChecks.areEqual accepts both lists, it hashes by the list, and it prints through
 * Partitions.joinToString.
 */
package app.media;

import java.util.List;

public final class FoldingFeatureList {

    public final List items;

    public FoldingFeatureList(List models) {
        // The list is checked by SharedChecks.checkParameter with index 1, and the same reference
        // is then stored.
        SharedChecks.checkParameter(models, 1);
        this.items = models;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof is not used here: equality also needs EqualityUtil2.sameClass(this, obj) to
        // hold.
        if (obj == null || !EqualityUtil2.sameClass(this, obj))
            return false;
        FoldingFeatureList that = (FoldingFeatureList) obj;
        return SharedChecks.areEqual(this.items, that.items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        // The text is built from three slices of the local table plus the items, all joined by
        // Partitions.joinToString.
        return Partitions.joinToString(decode(0, 2, 29883), decode(2, 36, 29497), decode(36, 39, 18297), this.items, null);
    }

    /**
     * Each char is encodedStrings[start + i] XORed with mask, giving end - start chars.
     */
    private static String decode(int start, int end, int mask) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            29847, 29851, 29550, 29520, 29527, 29533, 29526, 29518, 29557, 29528, 29504, 29526, 29516, 29517, 29552, 29527, 29535, 29526, 29506, 29465, 29565, 29520, 29514, 29513, 29525, 29528, 29504, 29567, 29532, 29528, 29517, 29516, 29515, 29532, 29514, 29538, 18212, 18265, 18180
    };
}

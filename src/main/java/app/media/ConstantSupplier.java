/*
 * Supplier that returns the one value given at construction on every get. It compares by value, so
 * two instances holding equal values are equal.
 */
package app.media;

import java.io.Serializable;

public final class ConstantSupplier implements SimpleSupplier, Serializable {
    private static short[] encoded = {17951, 17977, 17980, 17980, 17952, 17957, 17961, 17982, 17983, 18018, 17955, 17962, 17925, 17954, 17983, 17976, 17965, 17954, 17967, 17961, 18020};
    public final Object value;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override // app.media.SimpleSupplier
    public final Object get() {
        return this.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            Object otherValue = ((ConstantSupplier) obj).value;
            // The reference check comes first, so two null values count as equal. Otherwise
            // value.equals decides, and a null value never equals a non-null one.
            return this.value == otherValue || (this.value != null && this.value.equals(otherValue));
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object[] objArr = ArrayFactory.newSingleArray();
        // The hash comes from SharedHelpers.hashWith, given the value, a fresh single-slot array
        // from ArrayFactory and index 0.
        return SharedHelpers.hashWith(this.value, objArr, 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Calls value.toString() directly, so a null value makes toString throw
        // NullPointerException, while equals handles null.
        String text = this.value.toString();
        StringBuilder builder = SharedHelpers.newBuilder();
        return AndroidUtils.wrapInBuilder(decode(0, 21, 17996), text, builder);
    }
}

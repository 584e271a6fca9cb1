package app.media;

import com.google.common.collect.ImmutableSetMultimap;

public abstract class FieldSetters {
    private static short[] encoded = {5499, 5491, 5486, 5482, 5479, 5453, 5499, 5482};
    /**
     * encoded is declared above this field, so it is initialized before decode reads it. Moving
     * this line above encoded would make decode fail.
     */
    public static final FieldSetter EMPTY_SET_FIELD_SETTER = ReflectionUtils2.getFieldSetter(ImmutableSetMultimap.class, decode(0, 8, 5406));

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}

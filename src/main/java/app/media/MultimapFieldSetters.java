/*
 * Looks up two FieldSetter objects for fields of Guava's ImmutableMultimap through
 * ReflectionUtils2.getFieldSetter once at class load, naming the fields with strings decoded from
 * one table.
 */
package app.media;

import com.google.common.collect.ImmutableMultimap;

public abstract class MultimapFieldSetters {
    private static short[] encoded = {64, 76, 93, 6635, 6641, 6626, 6653};

    public static final FieldSetter MAP_FIELD_SETTER;
    public static final FieldSetter SIZE_FIELD_SETTER;

    static {
        Class<ImmutableMultimap> clazz = ImmutableMultimap.class;
        // Entries 0..3 give a 3-character name and entries 3..7 a 4-character name, each XORed
        // with its own key.
        MAP_FIELD_SETTER = ReflectionUtils2.getFieldSetter(clazz, decodeString(0, 3, 45));
        SIZE_FIELD_SETTER = ReflectionUtils2.getFieldSetter(clazz, decodeString(3, 7, 6552));
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}

/*
 * Holds a single inner binding and exposes it only through getChildBindings. read, write and
 * getDescriptor each throw an exception from SharedHelpers.createException, with a message that
 * decodeString builds from its own range of encodedChars.
 */
package app.media;

public final class UnsupportedTypeAdapter implements JsonAdapter {
    public final JsonFieldBinding innerBinding;

    @Override
    public Object read(JsonReaderSource jsonReaderSource) {
        throw SharedHelpers.createException(decodeString(0, 11, 1889));
    }

    /**
     * The stored binding is used only by getChildBindings.
     */
    public UnsupportedTypeAdapter(JsonFieldBinding jsonFieldBinding) {
        this.innerBinding = jsonFieldBinding;
    }

    @Override
    public TypeRef getDescriptor() {
        throw SharedHelpers.createException(decodeString(11, 22, 4520));
    }

    @Override
    public JsonFieldBinding[] getChildBindings() {
        return new JsonFieldBinding[]{this.innerBinding};
    }

    @Override
    public void write(Object obj, JsonWriterFactory jsonWriterFactory) {
        throw SharedHelpers.createException(decodeString(22, 33, 9533));
    }

    /**
     * XORs each code in encodedChars[start, end) with key; the ranges 0-11, 11-22 and 22-33 are
     * the three messages.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {1812, 1807, 1810, 1812, 1809, 1809, 1806, 1811, 1813, 1796, 1797, 4573, 4550, 4571, 4573, 4568, 4568, 4551, 4570, 4572, 4557, 4556, 9544, 9555, 9550, 9544, 9549, 9549, 9554, 9551, 9545, 9560, 9561};
}

/*
 * ConstantBox subclass carrying a single fixed string, decoded with one key from encodedChars and
 * handed to ConstantBox, with no fields or methods beyond the decoder.
 */
package app.media;

public final class ConstantBoxP extends ConstantBox {
    private static short[] encodedChars = {7948, 7939, 7945, 7967, 7938, 7940, 7945, 7957, 8003, 7950, 7967, 7944, 7945, 7944,
            7939, 7961, 7940, 7948, 7937, 7966, 8003, 7993, 7988, 7997, 7976, 7986, 7993, 7999, 7980, 7971, 7998, 7980,
            7982, 7993, 7972, 7970, 7971, 7986, 7972, 7971, 7980, 7982, 7993, 7972, 7995, 7976, 7986, 7976, 7999, 7999,
            7970, 7999};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxP() {
        // The slice runs from 0 up to 52, so this box's string is the longest of these subclasses;
        // it is rebuilt on each construction.
        super(decodeChars(0, 52, 8045));
    }

}

/*
 * Supplies ConstantBox with one fixed string decoded from encodedChars using a single key; the
 * class adds nothing else.
 */
package app.media;

public final class ConstantBoxQ extends ConstantBox {
    private static short[] encodedChars = {6003, 6012, 6006, 5984, 6013, 6011, 6006, 5994, 5948, 6001, 5984, 6007, 6006, 6007,
            6012, 5990, 6011, 6003, 6014, 5985, 5948, 5958, 5963, 5954, 5975, 5965, 5959, 5980, 5977, 5980, 5981, 5957,
            5980, 5965, 5975, 5952, 5952, 5981, 5952};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxQ() {
        // Decodes entries 0 up to 39 each time an instance is created, producing a new String per
        // call.
        super(decodeChars(0, 39, 5906));
    }

}

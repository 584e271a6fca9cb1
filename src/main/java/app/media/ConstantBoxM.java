/*
 * Subclass of ConstantBox whose only content is one fixed string, decoded from encodedChars with a
 * single key and handed to the ConstantBox constructor.
 */
package app.media;

public final class ConstantBoxM extends ConstantBox {
    private static short[] encodedChars = {5153, 5166, 5156, 5170, 5167, 5161, 5156, 5176, 5230, 5155, 5170, 5157, 5156, 5157,
            5166, 5172, 5161, 5153, 5164, 5171, 5230, 5140, 5145, 5136, 5125, 5151, 5139, 5125, 5123, 5141, 5138, 5129,
            5140, 5145, 5151, 5125, 5138, 5138, 5135, 5138};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxM() {
        // Decodes entries 0 up to 40 with the same key on every construction, so each instance
        // gets a freshly built String.
        super(decodeChars(0, 40, 5184));
    }

}

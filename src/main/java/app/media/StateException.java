/*
 * Unchecked exception with a fixed message, taken from all 30 stored values XORed with 4592.
 */
package app.media;

public final class StateException extends RuntimeException {

    private static short[] encodedStrings = {4534, 4497, 4505, 4508, 4501, 4500, 4560, 4484, 4511, 4560, 4498, 4505, 4510, 4500, 4560, 4484, 4511, 4560, 4484, 4504, 4501, 4560, 4483, 4501, 4482, 4486, 4505, 4499, 4501, 4574};

    /**
     * XORs each stored short in [start, end) with key to form the message.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public StateException() {
        super(decodeString(0, 30, 4592));
    }
}

/*
 * Maps an Integer flag to one of two decoded labels, one for the value 1 and one for every other
 * value.
 */
package app.media;

public abstract class FlagLabels {
    private static short[] encodedStrings = {
            (short) -4332, (short) -4323, (short) -4244, (short) -2840,
            (short) -2829, (short) -2822, (short) -2935, (short) -2930,
            (short) -2931
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static String describeFlag(Integer v) {
        // 1 - v is zero only when v is 1, because int subtraction wraps but never maps two values
        // to zero, so 0, 2 or -5 take the first label; a null v throws on unboxing.
        if (1 - v.intValue() != 0) {
            return decodeString(0, 3, -4263);
        }
        return decodeString(3, 9, -2885);
    }
}

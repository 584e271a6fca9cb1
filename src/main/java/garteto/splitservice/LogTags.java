/*
 * Holds one shared SplitServiceLogger whose tag is decoded from the table.
 */
package garteto.splitservice;

public final class LogTags {
    private static short[] encoded = {11044, 11036, 11035, 11034, 11025, 11015, 11039, 11021, 11042, 11025, 11014, 11037,
            11026, 11037, 11031, 11029, 11008, 11037, 11035, 11034, 11041, 11008, 11037, 11032, 11015};
    /**
     * The table is declared above, so it is already set when this static initializer decodes the
     * tag.
     */
    public static final SplitServiceLogger logTag = new SplitServiceLogger(decode(0, 25, 11124));

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Unchecked exception with a fixed message and a list field that its one constructor leaves null.
 */
package app.media;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
    /**
     * Pins the serialization version so serialized instances stay compatible while this value is
     * unchanged.
     */
    public static final long serialVersionUID = -7466929953374883507L;

    private static short[] encodedStrings = {1285, 1325, 1339, 1339, 1321, 1327, 1325, 1384, 1343, 1321, 1339, 1384, 1317, 1313, 1339, 1339, 1313, 1318, 1327, 1384, 1338, 1325, 1337, 1341, 1313, 1338, 1325, 1324, 1384, 1326, 1313, 1325, 1316, 1324, 1339, 1382, 1384, 1384, 1376, 1284, 1313, 1340, 1325, 1384, 1338, 1341, 1318, 1340, 1313, 1317, 1325, 1384, 1323, 1319, 1341, 1316, 1324, 1384, 1318, 1319, 1340, 1384, 1324, 1325, 1340, 1325, 1338, 1317, 1313, 1318, 1325, 1384, 1343, 1312, 1313, 1323, 1312, 1384, 1326, 1313, 1325, 1316, 1324, 1339, 1384, 1343, 1325, 1338, 1325, 1384, 1317, 1313, 1339, 1339, 1313, 1318, 1327, 1377, 1382};
    /**
     * Null for every instance, since the only constructor assigns null.
     */
    public final List missingFields;

    /**
     * Rebuilds end - start chars, each the stored short at start + index XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public MissingFieldsException() {
        // Uses all 99 stored values with key 1352 as the message.
        super(decodeString(0, 99, 1352));
        this.missingFields = null;
    }
}

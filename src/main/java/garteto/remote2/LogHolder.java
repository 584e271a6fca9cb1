package garteto.remote2;

/**
 * Holds one BridgeLogger built at class initialization and shared by all users of LOGGER.
 */
public final class LogHolder {
    private static short[] $ = {4440, 4448, 4455, 4454, 4461, 4475, 4451, 4465, 4446, 4461, 4474, 4449, 4462, 4449,
            4459, 4457, 4476, 4449, 4455, 4454, 4445, 4476, 4449, 4452, 4475};
    public static final BridgeLogger LOGGER = new BridgeLogger($(0, 25, 4360));

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}

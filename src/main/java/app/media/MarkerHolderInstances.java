/*
 * Tries at class load to obtain a MarkerHolder from a decoded 41-character class name through
 * AndroidUtils.newInstanceByName, and always builds MarkerHolder(0) as fallback. Since an
 * Exception during creation or casting leaves lookedUp null, users must check it before falling
 * back.
 */
package app.media;

public abstract class MarkerHolderInstances {
    private static short[] encoded = {1224, 1220, 1222, 1157, 1228, 1220, 1220, 1228, 1223, 1230, 1157, 1243, 1241, 1220, 1247, 1220, 1225, 1246, 1229, 1157, 1253, 1230, 1244, 1250, 1221, 1240, 1247, 1226, 1221, 1224, 1230, 1272, 1224, 1219, 1230, 1222, 1226, 1261, 1246, 1223, 1223};

    public static final MarkerHolder fallback;
    public static final MarkerHolder lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        MarkerHolder instance;
        try {
            // A created object that is not a MarkerHolder fails this cast and ends up as null
            // through the catch.
            instance = (MarkerHolder) AndroidUtils.newInstanceByName(decodeString(0, 41, 1195));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        fallback = new MarkerHolder(0);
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

/*
 * Builds one ApiFeature at class load through ApiFeatures.create from a decoded string and 1L, and
 * exposes it alone and as the only element of defaultFactories.
 */
package app.media;

public abstract class ApiFeatureHolder {
    private static short[] encoded = {6627, 6636, 6633, 6629, 6638, 6644, 6655, 6644, 6629, 6636, 6629, 6637, 6629, 6644, 6642, 6649};

    public static final ApiFeature[] defaultFactories;
    public static final ApiFeature defaultFactory = ApiFeatures.create(decodeString(0, 16, 6560), 1L);

    static {
        ApiFeature[] features = new ApiFeature[1];
        // Static initializers run in source order, so defaultFactory is already set here; moving
        // this block above its declaration would store null in the array.
        features[0] = defaultFactory;
        defaultFactories = features;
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

/*
 * Tries at class load to build a ConfigKey from a decoded 41-character class name through
 * AndroidUtils.newInstanceByName, and always creates a ConfigKeyDefaults as fallback. Callers pick
 * between the two, since lookedUp is null whenever creation or the cast throws an Exception.
 */
package app.media;

public abstract class ConfigKeyHolder {
    private static short[] encoded = {1947, 1943, 1941, 2006, 1951, 1943, 1943, 1951, 1940, 1949, 2006, 1928, 1930, 1943, 1932, 1943, 1946, 1933, 1950, 2006, 1974, 1949, 1935, 1969, 1942, 1931, 1932, 1945, 1942, 1947, 1949, 1963, 1947, 1936, 1949, 1941, 1945, 1982, 1933, 1940, 1940};

    public static final ConfigKey fallback;
    public static final ConfigKey lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        ConfigKey instance;
        try {
            // An object of any other type fails this cast with ClassCastException, which the catch
            // below turns into null.
            instance = (ConfigKey) AndroidUtils.newInstanceByName(decodeString(0, 41, 2040));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        fallback = new ConfigKeyDefaults(0);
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

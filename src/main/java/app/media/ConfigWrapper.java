/*
 * Wraps a raw map and pulls a memory configuration out of one nested map entry, leaving the
 * parsing to MemoryPressureUtils.parseConfig.
 */
package app.media;

import java.util.Map;

public final class ConfigWrapper {
    public final Map data;

    public ConfigWrapper(Map map) {
        this.data = map;
    }

    public final MemoryConfig getSettings() {
        Map map;
        Object obj = this.data.get(ConfigWrapper.decodeString(0, 25, -8028));
        // A missing key, a null value or a value that is not a Map each return null without
        // calling the parser.
        if (!(obj instanceof Map) || (map = (Map) obj) == null) {
            return null;
        }
        return MemoryPressureUtils.parseConfig(map);
    }

    /**
     * XORs the shorts in the given range of encodedStrings with key to rebuild the lookup key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ConfigWrapper.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-8000, -7971, -7990, -7995, -7991, -7987, -7993, -7959, -7999, -7991, -7989, -7978,
            -7971, -7956, -7995, -7990, -8000, -7992, -7987, -7990, -7997, -7955, -7990, -7998, -7989};
}

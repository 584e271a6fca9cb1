/*
 * Keeps a process-wide concurrent map from names to registered factories and looks up one fixed
 * entry in it. The entry's name is decoded from the first slice of encodedStrings. If the entry is
 * absent, the lookup throws with that name and an explanation decoded from the second slice.
 */
package app.media;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Registry {
    private static short[] encodedStrings = {(short)-4223, (short)-4194, (short)-4201, (short)-4222, (short)-4219, (short)-4201, (short)-4218, (short)-4218, (short)-4133, (short)-4201, (short)-4200, (short)-4206, (short)-4220, (short)-4199, (short)-4193, (short)-4206, (short)-6639, (short)-6608, (short)-6529, (short)-6634, (short)-6641, (short)-6598, (short)-6611, (short)-6612, (short)-6602, (short)-6612, (short)-6613, (short)-6598, (short)-6597, (short)-6642, (short)-6614, (short)-6598, (short)-6611, (short)-6618, (short)-6641, (short)-6611, (short)-6608, (short)-6615, (short)-6602, (short)-6597, (short)-6598, (short)-6611, (short)-6529, (short)-6601, (short)-6594, (short)-6612, (short)-6529, (short)-6595, (short)-6598, (short)-6598, (short)-6607, (short)-6529, (short)-6602, (short)-6607, (short)-6602, (short)-6613, (short)-6602, (short)-6594, (short)-6605, (short)-6602, (short)-6619, (short)-6598, (short)-6597, (short)-6529, (short)-6599, (short)-6608, (short)-6611, (short)-6529};
    /**
     * Shared by every caller; findRegistered reads it without any extra locking and relies on the
     * map's own thread safety.
     */
    public static final ConcurrentHashMap REGISTRY = ArrayFactory2.newConcurrentMap();

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static RegisteredFactory findRegistered() {
        String str = decode(0, 16, -4106);
        // ConcurrentHashMap never stores null values, so a null result here always means nothing
        // is registered under that name.
        RegisteredFactory factory = (RegisteredFactory) REGISTRY.get(str);
        if (factory == null) {
            // The exception is thrown right away, so findRegistered never returns null.
            throw ExceptionFactory.missing(str, SharedHelpers.newStringBuilder().append(decode(16, 68, -6561)));
        }
        return factory;
    }
}

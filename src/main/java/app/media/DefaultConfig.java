package app.media;

import java.util.Collections;
import java.util.Map;

public final class DefaultConfig {
    private static short[] encodedChars = {2680, 2676, 2678, 2613, 2684, 2676, 2676, 2684, 2679, 2686, 2613, 2667, 2665, 2676,
            2671, 2676, 2681, 2670, 2685, 2613, 2654, 2659, 2671, 2686, 2677, 2664, 2674, 2676, 2677};
    public static final DefaultConfig EMPTY;
    public final Map entries;

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        // Loads a class by name if present; a missing class is ignored.
        try {
            Class.forName(decryptString(0, 29, 2587));
        } catch (ClassNotFoundException unused) {
        }
        // EMPTY is built after the class-loading attempt. It shares one immutable empty map, so
        // any put on its entries throws UnsupportedOperationException.
        EMPTY = new DefaultConfig(true);
    }

    /**
     * Gives each instance its own mutable map.
     */
    public DefaultConfig() {
        this.entries = CollectionUtils.newHashMap();
    }

    /**
     * The flag is never read. This constructor always gives the immutable empty map.
     */
    public DefaultConfig(boolean z) {
        this.entries = Collections.emptyMap();
    }
}

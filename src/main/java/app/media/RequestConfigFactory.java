/*
 * Acts as a mutable builder for ResolvedSettings. The setters change mode and settings, while
 * depth and retries are public fields left at their defaults unless assigned directly. build maps
 * depth to a RequestHandler and creates ResolvedSettings, which rejects mode 1 unless depth is
 * Integer.MIN_VALUE, -1 or Integer.MAX_VALUE.
 */
package app.media;

public final class RequestConfigFactory implements ConfigSource {

    private static short[] ENCODED = {-8525, -8558, -8560, -8571, -8484, -8561, -8558, -8547, -8564, -8484, -8568, -8557,
            -8484, -8561, -8568, -8547, -8562, -8568, -8484, -8555, -8561, -8484, -8555, -8559, -8564, -8560, -8551,
            -8559, -8551, -8558, -8568, -8551, -8552, -8484, -8550, -8557, -8562, -8484, -8566, -8551, -8562, -8568,
            -8555, -8545, -8547, -8560, -8484, -8560, -8555, -8561, -8568, -8561};

    public static final Settings defaultSettings;
    /**
     * Every ResolvedSettings instance shares this one Limits object.
     */
    public static final Limits defaultLimits;

    public int mode = 1;
    /**
     * Integer.MIN_VALUE is the default and maps to a null handler in build.
     */
    public int depth = Integer.MIN_VALUE;
    public Settings settings = RequestConfigFactory.defaultSettings;
    /**
     * Used only when depth is -1, where it is passed to HandlerFour.
     */
    public int retries = 0;

    static {
        FilterOptions filterOptions = new FilterOptions();
        defaultSettings = new Settings(filterOptions);
        defaultLimits = new Limits(0);
    }

    @Override
    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public ResolvedSettings build() {
        RequestHandler prioritizer;
        int depth = this.depth;
        int retries = this.retries;
        // Only -1, MAX_VALUE, MAX_VALUE-1 and MAX_VALUE-2 produce a handler; depth 1, MIN_VALUE
        // and any other value give null.
        switch (depth) {
            case Integer.MIN_VALUE: {
                prioritizer = null;
                break;
            }
            case -1: {
                prioritizer = new HandlerFour(retries);
                break;
            }
            case 1: {
                prioritizer = null;
                break;
            }
            case Integer.MAX_VALUE: {
                prioritizer = new HandlerThree();
                break;
            }
            case (Integer.MAX_VALUE - 1): {
                prioritizer = new HandlerTwo();
                break;
            }
            case (Integer.MAX_VALUE - 2): {
                prioritizer = new HandlerOne();
                break;
            }
            default: {
                prioritizer = null;
                break;
            }
        }
        int mode = this.mode;
        Settings settings = this.settings;
        ResolvedSettings obj;
        // The constructor checks the mode/depth rule itself. For example, mode 1 with depth
        // MAX_VALUE-1 creates a HandlerTwo, then throws, while mode 2 with depth 7 succeeds with a
        // null handler.
        obj = new ResolvedSettings(prioritizer, settings, mode, depth);
        if (obj.mode == 1 && (obj.depth != Integer.MIN_VALUE) && (obj.depth != -1) && (obj.depth != Integer.MAX_VALUE)) {
            throw Errors.newError(decode(0, 52, -8452));
        }
        return obj;
    }

    // Decodes a string from the XOR-encoded table.
    private static String decode(int n, int n2, int n3) {
        // Each short in the slice n..n2 is XORed with n3, and the result is cast to char.
        char[] cArr = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            cArr[i] = (char) (ENCODED[n + i] ^ n3);
        }
        return new String(cArr);
    }
}

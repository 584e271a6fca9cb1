/*
 * Loads a ResultBundle for one request object through a ResultLoader, substituting a default
 * bundle and logging a warning when the loader returns null. When DebugFlags.enabled is set, it
 * also stores the current layout from the LayoutConfigSource in the bundle under a fixed key.
 */
package app.media;

public class RequestRunner {
    private static short[] ENCODED = {-3510, -3473, -3462, -3473, -3510, -3481, -3480, -3480, -3491, -3477, -3475, -3462,
            -3481, -3487, -3488, -3532, -3492, -3477, -3488, -3478, -3477, -3460, -3513, -3488, -3480, -3487, -3520,
            -3461, -3486, -3486, -7179, -7230, -7223, -7229, -7230, -7211, -7186, -7223, -7231, -7224, -7289, -7217,
            -7226, -7212, -7289, -7211, -7230, -7213, -7214, -7211, -7223, -7230, -7229, -7289, -7223, -7214, -7221,
            -7221, -7287, -7289, -7179, -7230, -7213, -7214, -7211, -7223, -7218, -7223, -7232, -7289, -7196, -7224,
            -7222, -7209, -7224, -7223, -7230, -7223, -7213, -7179, -7230, -7223, -7229, -7230, -7211, -7186, -7223,
            -7231, -7224, -7287, -7228, -7211, -7230, -7226, -7213, -7230, -7198, -7222, -7209, -7213, -7202, -7281,
            -7282, -7289, -7226, -7212, -7289, -7229, -7230, -7231, -7226, -7214, -7221, -7213, -7287, -3038, -3010,
            -3009, -3024, -3037, -3026, -3038, -3020, -3022, -3035, -3016, -3010, -3009, -3038, -3026, -3019, -3020,
            -3021, -3036, -3018, -3026, -3016, -3009, -3017, -3010};
    public final LayoutConfigSource config;
    public final ResultLoader transport;

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public RequestRunner(ResultLoader transport, LayoutConfigSource config) {
        this.transport = transport;
        this.config = config;
    }

    public ResultBundle load(Object obj) {
        // Each call wraps the request in a fresh Wrapper, so no state is shared between loads.
        Wrapper wrapper = new Wrapper(0);
        wrapper.value = obj;
        ResultBundle result = (ResultBundle) this.transport.fetch(wrapper);
        // A null fetch result is not passed on; callers get the bundle from
        // ExtraBundle.createDefault after the warning is logged.
        if (result == null) {
            ArrayBuilder.logWarning(SharedConstants.logTag, decode(30, 115, -7257), decode(0, 30, -3570));
            result = ExtraBundle.createDefault();
        }
        // The layout is read only when debugging is on, so normal loads never query the layout
        // source.
        if (DebugFlags.enabled) {
            result.putValue(decode(115, 140, -2959), this.config.currentLayout());
        }
        return result;
    }
}

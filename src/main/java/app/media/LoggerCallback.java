/*
 * Logs status events for media work, with behaviour fixed by the type given at construction. Type
 * 0 reports exceptions and key/value pairs through the shared builder helpers, and it logs
 * warnings and debug events at error level. Any other type acts only on warnings, logging them at
 * info level, and ignores the other three calls. Every message text comes from decode slices of
 * one shared table.
 */
package app.media;

import com.whatsapp.util.Log;

public class LoggerCallback implements StatusListener {
    /**
     * Each message is a start-to-end slice of this table XORed with a key supplied at the call
     * site.
     */
    private static short[] obfuscatedChars = {9687, 9678, 9672, 9681, 9614, 9687, 9672, 9669, 9668, 9678, 9614, 9719, 9678, 9672, 9681, 9713, 9673, 9688, 9682, 9672, 9666, 9664, 9677, 9698, 9664, 9676, 9668, 9683, 9664, 9614, 9601, 9719, 9678, 9672, 9681, 9709, 9672, 9685, 9668, 9698, 9664, 9676, 9668, 9683, 9664, 9614, 9678, 9679, 9698, 9664, 9676, 9668, 9683, 9664, 9700, 9683, 9683, 9678, 9683, 9627, 9601, 1070, 1049, 1038, 1051, 1038, 1053, 1084, 1055, 1038, 1053, 1028, 1066, 1033, 1033, 1034, 1036, 1051, 1087, 1053, 1024, 1036, 1034, 1052, 1052, 1024, 1053, 1088, 1024, 1025, 1068, 1038, 1026, 1034, 1053, 1038, 1062, 1025, 1030, 1051, 1030, 1038, 1027, 1030, 1052, 1034, 1035, 7434, 7443, 7445, 7436, 7507, 7434, 7445, 7448, 7449, 7443, 7507, 7466, 7443, 7445, 7436, 7468, 7444, 7429, 7439, 7445, 7455, 7453, 7440, 7487, 7453, 7441, 7449, 7438, 7453, 7507, 7516, 7466, 7443, 7445, 7436, 7472, 7445, 7432, 7449, 7487, 7453, 7441, 7449, 7438, 7453, 7507, 7443, 7442, 7487, 7453, 7441, 7449, 7438, 7453, 7477, 7442, 7445, 7432, 7445, 7453, 7440, 7445, 7439, 7449, 7448, 6851, 6874, 6876, 6853, 6810, 6851, 6876, 6865, 6864, 6874, 6810, 6883, 6874, 6876, 6853, 6885, 6877, 6860, 6854, 6876, 6870, 6868, 6873, 6902, 6868, 6872, 6864, 6855, 6868, 6810, 6805, 6883, 6874, 6876, 6853, 6905, 6876, 6849, 6864, 6902, 6868, 6872, 6864, 6855, 6868, 6810, 6874, 6875, 6902, 6868, 6872, 6864, 6855, 6868, 6905, 6874, 6870, 6868, 6873, 6873, 6860, 6896, 6851, 6876, 6870, 6849, 6864, 6865, 6799, 6805, 5786, 5763, 5765, 5788, 5827, 5786, 5765, 5768, 5769, 5763, 5827, 5818, 5763, 5765, 5788, 5820, 5764, 5781, 5791, 5765, 5775, 5773, 5760, 5807, 5773, 5761, 5769, 5790, 5773, 5827, 5836, 5818, 5763, 5765, 5788, 5792, 5765, 5784, 5769, 5807, 5773, 5761, 5769, 5790, 5773, 5827, 5763, 5762, 5807, 5773, 5761, 5769, 5790, 5773, 5823, 5787, 5765, 5784, 5775, 5764, 5769, 5768};
    public final int type;
    /**
     * Each char is the table entry at start plus index XORed with key; the result has end minus
     * start chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }
    public LoggerCallback(int cType) {
        this.type = cType;
    }
    @Override // app.media.StatusListener
    public void logError(Exception exception) {
        // Non-zero types drop exceptions without logging anything.
        if (this.type != 0) {
            return;
        }
        // The builder prepared from the exception is passed, together with a decoded prefix, to
        // appendError, which appends the error.
        StringBuilder builder = SharedChecks.buildMessage(exception);
        ValueUtil.appendError(exception, decode(0, 61, 9633), builder);
    }
    @Override // app.media.StatusListener
    public void logWarning() {
        // This is the only call that non-zero types act on, logging at info level; type 0 logs a
        // different message at error level instead.
        if (this.type != 0) {
            Log.i(decode(61, 107, 1135));
            return;
        }
        Log.e(decode(107, 172, 7548));
    }
    @Override // app.media.StatusListener
    public void logPair(String key, String value) {
        if (this.type != 0) {
            return;
        }
        // The pair is validated before any text is built. The message is a decoded prefix, the key
        // and a '>' separator, with the value appended by appendValue.
        SharedChecks.validatePair(key, value);
        ValueUtil.appendValue(SharedHelpers.newBuilder().append(decode(172, 242, 6837)).append(key).append('>'), value);
    }
    @Override // app.media.StatusListener
    public void logDebug() {
        if (this.type != 0) {
            return;
        }
        // The debug event is logged at error level, not at debug level.
        Log.e(decode(242, 304, 5868));
    }
}

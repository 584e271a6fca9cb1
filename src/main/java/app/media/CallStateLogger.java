/*
 * Receives a Placeholders value, logs its name at error level through the shared application
 * logger, then picks a message by the value's ordinal. When the retry scheduler's handler has a
 * sink, that message is written to the sink and the sink's level is set to 3. The log tag, the
 * prefix and every message are rebuilt at call time from ranges of the encodedChars table, each
 * with its own key. The callback returns kotlin.Unit, so callers get nothing back beyond these
 * side effects.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class CallStateLogger extends Lambda implements ErrorCallback2 {
    /**
     * The decode ranges used in this class run back to back without overlap (0-35, 35-74, 74-109,
     * 109-123, 123-156 and so on up to 619), so editing an entry changes only the one string whose
     * range holds it.
     */
    private static short[] encodedChars = {17397, 17395, 17398, 17340, 17365, 17385, 17381, 17389, 17379, 17394, 17349, 17385, 17384, 17384, 17379, 17381, 17394, 17391, 17385, 17384, 17365, 17394, 17383, 17394, 17379, 17346, 17379, 17386, 17379, 17377, 17383, 17394, 17379, 17360, 17332, 25009, 24982, 24990, 24987, 24978, 24979, 25047, 24963, 24984, 25047, 24964, 24960, 24990, 24963, 24980, 24991, 25047, 24963, 24984, 25047, 24992, 24990, 24977, 24990, 25047, 25011, 24990, 24965, 24978, 24980, 24963, 25047, 24979, 24962, 24978, 25047, 24963, 24984, 25047, 24362, 24381, 24361, 24365, 24381, 24363, 24364, 24327, 24367, 24369, 24382, 24369, 24327, 24380, 24369, 24362, 24381, 24379, 24364, 24327, 24365, 24374, 24371, 24374, 24375, 24367, 24374, 24327, 24382, 24377, 24369, 24372, 24365, 24362, 24381, 22903, 22896, 22904, 22909, 22884, 22883, 22900, 22862, 22883, 22900, 22896, 22882, 22910, 22911, 16414, 16393, 16413, 16409, 16393, 16415, 16408, 16435, 16411, 16389, 16394, 16389, 16435, 16392, 16389, 16414, 16393, 16399, 16408, 16435, 16411, 16389, 16394, 16389, 16435, 16392, 16389, 16415, 16397, 16398, 16384, 16393, 16392, 21186, 21205, 21185, 21189, 21205, 21187, 21188, 21231, 21191, 21209, 21206, 21209, 21231, 21204, 21209, 21186, 21205, 21203, 21188, 21231, 21208, 21215, 21188, 21187, 21184, 21215, 21188, 21231, 21205, 21214, 21201, 21202, 21212, 21205, 21204, 17590, 17569, 17589, 17585, 17569, 17591, 17584, 17563, 17587, 17581, 17570, 17581, 17563, 17568, 17581, 17590, 17569, 17575, 17584, 17563, 17586, 17588, 17578, 17563, 17569, 17578, 17573, 17574, 17576, 17569, 17568, 20622, 20633, 20621, 20617, 20633, 20623, 20616, 20643, 20619, 20629, 20634, 20629, 20643, 20632, 20629, 20622, 20633, 20639, 20616, 20643, 20624, 20627, 20639, 20637, 20616, 20629, 20627, 20626, 20643, 20623, 20633, 20622, 20618, 20629, 20639, 20633, 20643, 20632, 20629, 20623, 20637, 20638, 20624, 20633, 20632, 24353, 24374, 24354, 24358, 24374, 24352, 24359, 24332, 24356, 24378, 24373, 24378, 24332, 24375, 24378, 24353, 24374, 24368, 24359, 24332, 24383, 24380, 24368, 24370, 24359, 24378, 24380, 24381, 24332, 24355, 24374, 24353, 24382, 24378, 24352, 24352, 24378, 24380, 24381, 24352, 24332, 24375, 24378, 24352, 24370, 24369, 24383, 24374, 24375, 22716, 22699, 22719, 22715, 22699, 22717, 22714, 22673, 22713, 22695, 22696, 22695, 22673, 22698, 22695, 22716, 22699, 22701, 22714, 22673, 22688, 22699, 22703, 22716, 22700, 22711, 22673, 22698, 22699, 22712, 22695, 22701, 22699, 22717, 22673, 22718, 22699, 22716, 22691, 22695, 22717, 22717, 22695, 22689, 22688, 22717, 22673, 22698, 22695, 22717, 22703, 22700, 22690, 22699, 22698, 25837, 25850, 25838, 25834, 25850, 25836, 25835, 25792, 25832, 25846, 25849, 25846, 25792, 25851, 25846, 25837, 25850, 25852, 25835, 25792, 25848, 25837, 25840, 25834, 25839, 25792, 25849, 25854, 25846, 25843, 18184, 18207, 18187, 18191, 18207, 18185, 18190, 18213, 18189, 18195, 18204, 18195, 18213, 18206, 18195, 18184, 18207, 18201, 18190, 18213, 18189, 18195, 18204, 18195, 18213, 18203, 18206, 18206, 18184, 18207, 18185, 18185, 18213, 18184, 18207, 18190, 18184, 18195, 18207, 18188, 18203, 18198, 18213, 18204, 18203, 18195, 18198, 19498, 19517, 19497, 19501, 19517, 19499, 19500, 19463, 19503, 19505, 19518, 19505, 19463, 19516, 19505, 19498, 19517, 19515, 19500, 19463, 19514, 19500, 19515, 19463, 19513, 19516, 19516, 19498, 19517, 19499, 19499, 19463, 19498, 19517, 19500, 19498, 19505, 19517, 19502, 19513, 19508, 19463, 19518, 19513, 19505, 19508, 18351, 18360, 18348, 18344, 18360, 18350, 18345, 18306, 18346, 18356, 18363, 18356, 18306, 18361, 18356, 18351, 18360, 18366, 18345, 18306, 18351, 18360, 18350, 18354, 18344, 18351, 18366, 18360, 18306, 18367, 18344, 18350, 18340, 18189, 18202, 18190, 18186, 18202, 18188, 18187, 18208, 18184, 18198, 18201, 18198, 18208, 18203, 18198, 18189, 18202, 18204, 18187, 18208, 18203, 18202, 18185, 18198, 18204, 18202, 18208, 18198, 18203, 18202, 18193, 18187, 18198, 18187, 18182, 18208, 18196, 18202, 18182, 18188, 18208, 18194, 18198, 18188, 18194, 18206, 18187, 18204, 18199, 17848, 17839, 17851, 17855, 17839, 17849, 17854, 17813, 17853, 17827, 17836, 17827, 17813, 17838, 17827, 17848, 17839, 17833, 17854, 17813, 17828, 17829, 17813, 17838, 17839, 17852, 17827, 17833, 17839, 17813, 17827, 17838, 17839, 17828, 17854, 17827, 17854, 17843, 17813, 17825, 17839, 17843, 17849};
    /**
     * Builds end - start characters, each being encodedChars[start + i] XOR key cut down to a
     * char. start == end yields an empty string. start > end fails with a negative array size, and
     * end past the table fails with an index out of bounds.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final RetryScheduler retryScheduler;

    public CallStateLogger(RetryScheduler retryScheduler) {
        // Arity 1 tells Lambda this callback takes exactly one argument.
        super(1);
        this.retryScheduler = retryScheduler;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        // The argument must be a Placeholders value, or the cast throws ClassCastException before
        // any logging happens.
        Placeholders placeholder = (Placeholders) obj;
        SharedChecks.checkNotNull(placeholder, 0);
        RetryScheduler retryScheduler = this.retryScheduler;

        AppLogger logger = LogRegistry.appLogger;
        String obfuscatedTag = decode(0, 35, 17286);
        StringBuilder builder2 = SharedHelpers.newBuilder();
        String obfuscatedPrefix = decode(35, 74, 25079);
        // The logged text combines the decoded prefix with the constant's name(), and it is logged
        // with no throwable attached.
        String stateValue = SharedHelpers.concat(placeholder.name(), builder2.append(obfuscatedPrefix));
        logger.logError(obfuscatedTag, stateValue, null);
        PlaceholdersMappings mappings = PlaceholdersMappings.$redex_init_class; // forces static initialization of the mappings class

        String debugMessage;
        // Messages are chosen by ordinal(), so reordering the Placeholders constants silently
        // changes which message each state gets. Ordinal 0 and any ordinal above 12 fall to
        // default. For example, ordinal 6 reads entries 123 to 155 with key 16492.
        switch (placeholder.ordinal()) {
            case 1:
                debugMessage = decode(576, 619, 17866);
                break;
            case 2:
                debugMessage = decode(527, 576, 18303);
                break;
            case 3:
                debugMessage = decode(494, 527, 18397);
                break;
            case 4:
                debugMessage = decode(448, 494, 19544);
                break;
            case 5:
                debugMessage = decode(401, 448, 18298);
                break;
            case 6:
                debugMessage = decode(123, 156, 16492);
                break;
            case 7:
                debugMessage = decode(371, 401, 25759);
                break;
            case 8:
                debugMessage = decode(267, 316, 24403);
                break;
            case 9:
                debugMessage = decode(222, 267, 20732);
                break;
            case 10:
                debugMessage = decode(316, 371, 22734);
                break;
            case 11:
                debugMessage = decode(156, 191, 21168);
                break;
            case 12:
                debugMessage = decode(191, 222, 17604);
                break;
            default:
                debugMessage = decode(74, 109, 24408);
                break;
        }

        // Only a null sink skips the message. A null handler would throw NullPointerException
        // here.
        StatusSink sink = retryScheduler.handler.sink;
        if (sink != null) {
            String obfuscatedDebug = decode(109, 123, 22801);
            sink.log(obfuscatedDebug, debugMessage);
            // The level is set after the message has been written.
            sink.setLevel(3);
        }

        return kotlin.Unit.INSTANCE;
    }
}

/*
 * A stateless two-argument callback, shared through INSTANCE, that turns its arguments into one
 * debug log line and hands it to DebugLogger.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Logs p1 together with the boolean p2 through DebugLogger and returns kotlin.Unit.INSTANCE.
 */
public final class DebugLogAction extends Lambda implements Function2 {

    /**
     * The message is encoded fragment 0–43, then p1, then fragment 43–54 followed by p2, which
     * StringBuilders.unboxBoolean converts and StringBuilderUtil.appendWithBoolean appends.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        boolean isEnabled = StringBuilders.unboxBoolean(p2);
        String logMessage = StringBuilderUtil.appendWithBoolean(
                decode(43, 54, 24677), ConfigHelper.checkedBuilder(p1, 0)
                        .append(decode(0, 43, 17509))
                        .append(p1),
                isEnabled);
        DebugLogger.log(logMessage);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * XOR decoder: each short in [n, n2) is XOR-ed with n3 and narrowed to char; decode(43, 54,
     * 24677) yields 11 chars.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(DebugLogAction.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DebugLogAction INSTANCE = new DebugLogAction();

    private static short[] encoded = { (short) 17458, (short) 17431, (short) 17420, (short) 17425, (short) 17420, (short) 17419, (short) 17410, (short) 17477, (short) 17430, (short) 17408, (short) 17425, (short) 17449, (short) 17420, (short) 17419, (short) 17422, (short) 17477, (short) 17425, (short) 17418, (short) 17477, (short) 17429, (short) 17421, (short) 17436, (short) 17430, (short) 17420, (short) 17414, (short) 17412, (short) 17417, (short) 17477, (short) 17430, (short) 17425, (short) 17431, (short) 17408, (short) 17412, (short) 17416, (short) 17503, (short) 17477, (short) 17415, (short) 17424, (short) 17411, (short) 17411, (short) 17408, (short) 17431, (short) 17496, (short) 24649, (short) 24645, (short) 24579, (short) 24585, (short) 24592, (short) 24598, (short) 24589, (short) 24588, (short) 24587, (short) 24578, (short) 24664 };

    public DebugLogAction() {
        super(0x2);
    }
}

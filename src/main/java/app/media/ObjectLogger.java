package app.media;

import kotlin.jvm.internal.Lambda;

/**
 * Debug-logs any non-null object behind a fixed prefix; the object's own toString decides the
 * text.
 */
public final class ObjectLogger extends Lambda implements ErrorCallback2 {
    public static final ObjectLogger INSTANCE;
    private static short[] ENCODED = {24029, 24044, 24044, 23996, 24016, 24053, 24050, 24055, 24057, 24056, 23996, 24041, 24041, 24053, 24056, 23969, 25629, 25619, 25619, 25700, 25682, 25690, 25671, 25619, 25685, 25692, 25665, 25619, 25687, 25686, 25669, 25690, 25680, 25686, 25619, 25680, 25692, 25693, 25685, 25690, 25684, 20549, 20547, 20550, 20492, 20602, 20599, 20603, 20594, 20563, 20544, 20575, 20565, 20563, 20594, 20575, 20549, 20565, 20569, 20544, 20563, 20548, 20559, 20603, 20567, 20568, 20567, 20561, 20563, 20548};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ObjectLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ObjectLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        SharedChecks.checkParameter(o, 0);
        // StringBuilder.append(Object) goes through String.valueOf, so o's toString is called
        // here.
        final StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 16, 23964)).append(o);
        // Goes through LogRegistry.logger rather than MediaLogger. That field is read on every call,
        // so replacing it takes effect on the next call.
        LogRegistry.logger.logDebug(decode(41, 70, 20534), SharedHelpers.appendToString(decode(16, 41, 25651), builder));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ObjectLogger();
    }
}

/*
 * Produces a message string for a Throwable. Anything that is not an AppException yields its own
 * getMessage(), which may be null. An AppException gets a composed text: fixed strings from
 * ENCODED around its getCode(), then the requestId from its requestInfo.
 * ErrorMessageStrings.appendMessage then receives a last fixed string, that builder and the
 * throwable itself.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ThrowableMessageFormatter extends Lambda implements ErrorCallback2 {
    public static final ThrowableMessageFormatter INSTANCE;
    private static short[] ENCODED = {26509, 26566, 26570, 26561, 26560, 26527, 26501, 20901, 20908, 20900, 20963, 20988, 20969, 20990, 20973, 20984, 20965, 20963, 20962, 20918, 20908, 23130, 23123};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ThrowableMessageFormatter.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ThrowableMessageFormatter() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final Throwable t = (Throwable)o;
        SharedChecks.checkParameter(t, 0);
        if (!(t instanceof AppException)) {
            // This is returned unchanged, so callers must handle a null message.
            return t.getMessage();
        }
        final AppException appException = (AppException)t;
        final StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 7, 26533)).append(appException.getCode()).append(decode(7, 21, 20876));
        final RequestInfo requestInfo = appException.requestInfo;
        // When requestInfo is null, StringBuilder.append writes the four characters "null" where
        // the id would go, so the message is still built instead of failing.
        return ErrorMessageStrings.appendMessage(decode(21, 23, 23155), builder.append(requestInfo != null ? requestInfo.requestId : null), t);
    }

    static {
        INSTANCE = new ThrowableMessageFormatter();
    }
}

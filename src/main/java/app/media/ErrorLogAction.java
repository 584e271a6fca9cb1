/*
 * Logs a captured throwable for a wearable session when the session's debug flag is enabled. If
 * the throwable is a FailureException, it is also passed to the session's error handler together
 * with the session key. When the flag is off nothing happens. invoke returns Unit in every case.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogAction extends Lambda implements Function0 {
    public final Throwable cause;
    public final WearableSessionHolder sessionHolder;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            24104, 24073, 24090, 24069, 24079, 24073, 24140, 24064, 24069, 24066,
            24071, 24140, 24074, 24077, 24069, 24064, 24073, 24072, 24140, 18552,
            18549, 18553, 18478, 18520, 18557, 18554, 18559, 18545, 18544, 18512,
            18545, 18530, 18557, 18551, 18545};

    public ErrorLogAction(WearableSessionHolder sessionHolder, Throwable cause) {
        super(0);
        this.sessionHolder = sessionHolder;
        this.cause = cause;
    }

    @Override
    public Object invoke() {
        Object result = kotlin.Unit.INSTANCE;
        // This flag gates everything, including the error-handler call, so a FailureException that
        // arrives while the flag is off is not forwarded.
        if (ArrayFiller.isEnabled(this.sessionHolder.debugEnabled)) {
            Throwable throwable = cause;
            String msg = decodeChars(0, 19, (short)24172);
            StringBuilder msgBuilder = SharedHelpers.newBuilder().append(msg);
            // The detail text is the decoded prefix followed by the session id, joined by
            // CollectionFactory.join.
            String msgDetail = CollectionFactory.join(sessionHolder.sessionId, msgBuilder);
            String msgTag = decodeChars(19, 35, (short)18452);

            MediaLogger.logError(msgTag, msgDetail, throwable);
            Throwable cause_1 = this.cause;
            // Only a FailureException reaches errorHandler; any other throwable is logged and then
            // dropped.
            if (cause_1 instanceof FailureException) {
                this.sessionHolder.errorHandler.invoke(this.sessionHolder.sessionKey, cause_1);
            }
        }

        return result;
    }
}

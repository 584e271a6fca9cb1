/*
 * Logs a description of whatever value arrives, then hands that same value unchanged to the
 * success callback through ContinuationResumer, returning that call's result. No cast is made, so
 * any argument type is accepted.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ForwardingAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {16385, 16420, 16419, 16422, 16493, 16446, 16442, 16420, 16441, 16430, 16421, 16424, 16425, 16493, 16441, 16418, 16493, 16443, 16438, 16442, 16493, 16411, 16446, 16441, 16444, 16434, 16435, 16403, 16434, 16417, 16446, 16436, 16434};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final ErrorCallback2 success;

    public ForwardingAction(ErrorCallback2 success) {
        super(1);
        this.success = success;
    }

    @Override
    public final Object invoke(Object event) {
        StringBuilder sb = SharedChecks.newStringBuilder(event);
        // The description is built from the event, a decoded label and the builder created from
        // the event.
        String descString = SharedHelpers.describe(event, decode(0, 17, 16461), sb);
        LogUtil.logMessage(decode(17, 33, 16471), descString);
        // Forwarding happens only after the log line has been written.
        return ContinuationResumer.resumeWithContinuation(event, this.success);
    }
}

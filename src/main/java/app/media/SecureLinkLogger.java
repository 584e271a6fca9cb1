/*
 * Logs its single argument with a fixed prefix under a fixed tag. It then calls the two-argument
 * $success function with that argument and the captured $linkSecurity, and returns Unit.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecureLinkLogger extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {23808, 23810, 23827, 23843, 23810, 23825, 23822, 23812, 23810, 23844, 23816, 23817,
            23809, 23822, 23808, 23901, 23879, 23819, 23822, 23817, 23820, 23810, 23811, 23843, 23810, 23825, 23822,
            23812, 23810, 23844, 23816, 23817, 23809, 23822, 23808, 23898, 26427, 26422, 26426, 26477, 26395, 26430,
            26425, 26428, 26418, 26419, 26390, 26407, 26407, 26394, 26422, 26425, 26422, 26416, 26418, 26405};
    public final PeerSessionState $linkSecurity;
    public final Function2 $success;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * $success and the session are stored in that order. The session is later passed as the second
     * argument.
     */
    public SecureLinkLogger(PeerSessionState session, Function2 success) {
        super(1);
        this.$success = success;
        this.$linkSecurity = session;
    }

    @Override
    public final Object invoke(Object obj) {
        // A builder is obtained for the argument before the prefix and the argument are appended.
        StringBuilder stringBuilder = SharedChecks.newBuilderFor(obj);
        String message = SharedHelpers.appendValue(obj, decode(0, 36, 23911), stringBuilder);
        MediaLogger.log(decode(36, 56, 26455), message);
        // The call passes the argument first and the session state second, after the log line is
        // written.
        $success.invoke(obj, $linkSecurity);
        return kotlin.Unit.INSTANCE;
    }
}

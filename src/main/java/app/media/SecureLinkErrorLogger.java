/*
 * Logs its single argument with a fixed prefix under a fixed tag. It then forwards that same
 * argument, with the captured $linkSecurity as the second argument, to the two-argument $success
 * function and returns Unit.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecureLinkErrorLogger extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {17650, 17648, 17633, 17617, 17648, 17635, 17660, 17654, 17648, 17622, 17658, 17659,
            17651, 17660, 17650, 17583, 17589, 17657, 17660, 17659, 17662, 17648, 17649, 17617, 17648, 17635, 17660,
            17654, 17648, 17622, 17658, 17659, 17651, 17660, 17650, 17576, 22687, 22674, 22686, 22729, 22719, 22682,
            22685, 22680, 22678, 22679, 22706, 22659, 22659, 22718, 22674, 22685, 22674, 22676, 22678, 22657};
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
     * The constructor takes the session first, but $success receives it as its second argument.
     */
    public SecureLinkErrorLogger(PeerSessionState session, Function2 success) {
        super(1);
        this.$success = success;
        this.$linkSecurity = session;
    }

    @Override
    public final Object invoke(Object obj) {
        // The builder is obtained for the argument, and appendValue then adds the prefix and the
        // argument itself.
        StringBuilder stringBuilder = SharedChecks.newBuilderFor(obj);
        String message = SharedHelpers.appendValue(obj, decode(0, 36, 17557), stringBuilder);
        MediaLogger.log(decode(36, 56, 22771), message);
        // Forwarding happens only after logging, and the argument is passed unchanged.
        $success.invoke(obj, $linkSecurity);
        return kotlin.Unit.INSTANCE;
    }
}

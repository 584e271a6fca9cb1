/*
 * Runs the host's primary action on its MediaEditSession, calling save or discard according to the
 * flag captured at construction. If the host has no session, it fails with a decoded message
 * instead of returning.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrimaryActionInvoker extends Lambda implements Function2 {
    public final boolean $primaryActionIsSave;
    public final PrimaryActionHost this$0;

    public PrimaryActionInvoker(PrimaryActionHost host, boolean primaryActionIsSave) {
        super(2);
        this.$primaryActionIsSave = primaryActionIsSave;
        this.this$0 = host;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        boolean save = this.$primaryActionIsSave;
        // The message is decoded on every call but is used only when the session is null.
        String tag = decode(0, 13, 24127);
        MediaEditSession session = this.this$0.session;
        if (save) {
            if (session != null) {
                session.save();
                return kotlin.Unit.INSTANCE;
            }
        } else if (session != null) {
            session.discard();
            return kotlin.Unit.INSTANCE;
        }
        // Reached from either branch only when session is null; failWithMessage is expected to
        // throw, and the throw after it ends the method.
        SharedChecks.failWithMessage(tag);
        throw null;
    }

    private static short[] encoded = {24154, 24155, 24150, 24139, 24169, 24150, 24154, 24136, 24178, 24144, 24155, 24154, 24147};

    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }
}

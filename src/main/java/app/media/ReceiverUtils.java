package app.media;

import kotlin.jvm.internal.CallableReference;

public final class ReceiverUtils {
    private ReceiverUtils() {
    }

    /**
     * The receiver that reference is bound to, to be called with value. A reference without a
     * bound receiver fails.
     */
    public static Object requireReceiver(Object value, CallableReference reference) {
        Object receiver = reference.getBoundReceiver();
        if (receiver == CallableReference.NO_RECEIVER) {
            throw new IllegalStateException("unbound reference " + reference.getName() + " called with " + value);
        }
        return receiver;
    }
}

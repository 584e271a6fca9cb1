/*
 * Routes motion events through a listener held in a ListenerHolder. On ACTION_DOWN it records
 * PRESSED or RELEASED in the dispatcher, based on ClassUtils.testEvent. Other actions are
 * forwarded to the listener. The listener is read fresh for each event, and when it is null either
 * branch falls through to SharedChecks.fail with a decoded message.
 */
package app.media;

import android.view.MotionEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TouchRouter extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {22999, 22998, 23020, 22999, 22989, 23003, 22992, 23037, 22990, 23005, 22998, 22988};
    public final MotionEventDispatcher dispatcher;
    public final ListenerHolder holder;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public TouchRouter(MotionEventDispatcher dispatcher, ListenerHolder holder) {
        super(1);
        this.dispatcher = dispatcher;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object motionEventObj) {
        MotionEvent motionEvent = (MotionEvent) motionEventObj;
        // A down event sets the dispatcher state from the listener test, and every other action is
        // passed to the listener unchanged.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            MotionEventDispatcher sink = this.dispatcher;
            Function1 listener = this.holder.callback;
            if (listener != null) {
                // A down event is only tested here and is never passed to the listener itself.
                sink.state = ClassUtils.testEvent(motionEvent, listener) ? SharedConstants.PRESSED : SharedConstants.RELEASED;
                return kotlin.Unit.INSTANCE;
            }
        } else {
            Function1 listener2 = this.holder.callback;
            if (listener2 != null) {
                listener2.invoke(motionEvent);
                return kotlin.Unit.INSTANCE;
            }
        }
        SharedChecks.fail(decode(0, 12, 22968));
        // If fail ever returned, throwing null raises a NullPointerException, so a missing
        // listener never yields Unit.
        throw null;
    }
}

/*
 * Delivers a touch system's shared MotionEvent either to a CancelRouter or to a TouchRouter, based
 * on whether any pointer is active and on the dispatcher's state. dispatchEvent chooses the route
 * and the resulting state. invokeWithOffset temporarily rewrites the event's location, and for
 * cancels its action, around the callback, so the same event object is put back as it was.
 */
package app.media;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.List;

public final class MotionEventDispatcher {
    private static short[] ENCODED = {-5700, -5711, -5719, -5697, -5723, -5724, -5741, -5697, -5697, -5726, -5708, -5703,
            -5698, -5711, -5724, -5707, -5725, -5648, -5698, -5697, -5724, -5648, -5725, -5707, -5724, -4594, -4558,
            -4545, -4486, -4598, -4555, -4557, -4556, -4562, -4545, -4568, -4577, -4564, -4545, -4556, -4562, -4486,
            -4568, -4545, -4551, -4545, -4557, -4564, -4545, -4568, -4486, -4551, -4549, -4556, -4556, -4555, -4562,
            -4486, -4558, -4549, -4564, -4545, -4486, -4549, -4486, -4556, -4561, -4554, -4554, -4486, -4585, -4555,
            -4562, -4557, -4555, -4556, -4577, -4564, -4545, -4556, -4562, -4492};

    /**
     * Must be set before dispatchEvent reaches a dispatch, or that call throws; neither
     * constructor sets it. Its now(0L) value is the packed offset passed to invokeWithOffset.
     */
    public TimeSource timeSource;

    public TouchGesture gesture;

    /**
     * Compared with SharedConstants values; the one-argument constructor starts it at INITIAL,
     * while the no-argument one leaves it and gesture null.
     */
    public Integer state;

    // Decodes the characters in [start, end) of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public MotionEventDispatcher() {
    }

    public MotionEventDispatcher(TouchGesture startTouchGestureDelegate) {
        this.gesture = startTouchGestureDelegate;
        this.state = SharedConstants.INITIAL;
    }

    public static final void dispatchEvent(TouchSystem touchSystem, MotionEventDispatcher base) {
        boolean toBeConverted = false;
        // Stops at the first active pointer; an empty pointer list counts as none active.
        Iterator iterator = touchSystem.pointers.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }

            if (((TouchPointer) iterator.next()).isActive()) {
                toBeConverted = true;
                break;
            }
        } while (true);
        if (toBeConverted) {
            // With an active pointer, a cancel is sent only from ACTIVE, yet the state becomes
            // ENDED either way.
            if (base.state == SharedConstants.ACTIVE) {
                TimeSource timeSource = base.timeSource;
                if (timeSource == null) {
                    throw SharedHelpers.illegalState(decode(0, 25, -5680));
                }

                long doubleExpected = timeSource.now(0L);
                ErrorCallback2 errorCallback2 = new CancelRouter(base.gesture);
                invokeWithOffset(touchSystem, errorCallback2, doubleExpected, true);
            }
            base.state = SharedConstants.ENDED;

        } else {
            TimeSource timeSource = base.timeSource;
            if (timeSource == null) {
                throw SharedHelpers.illegalState(decode(0, 25, -5680));
            }

            long doubleExpected = timeSource.now(0L);
            TouchGesture gesture = base.gesture;
            // The TouchRouter receives this dispatcher, and the state is read again after the call
            // below.
            ErrorCallback2 errorCallback2 = new TouchRouter(base, gesture);
            invokeWithOffset(touchSystem, errorCallback2, doubleExpected, false);

            // Still ACTIVE after routing: every pointer is cancelled, and touch handling stays
            // enabled only while the gesture has not ended.
            if (base.state == SharedConstants.ACTIVE) {
                List pointers = touchSystem.pointers;
                for (int i = 0, size = pointers.size(); i < size; i++) {
                    ((TouchPointer) pointers.get(i)).cancel();
                }

                TouchState touchState = touchSystem.touchState;
                if (touchState != null) {
                    touchState.enabled = !gesture.ended;
                }
            }
        }
    }

    // Dispatches the event shifted by the packed offset, then restores its location and action.
    public static final void invokeWithOffset(TouchSystem touchSystem, ErrorCallback2 errorCallback2, long doubleExpected, boolean setCancel) {
        MotionEvent event;

        TouchState touchState = touchSystem.touchState;
        float oldX;
        float oldY;
        // A missing touch state fails before the event is changed.
        if (touchState == null) {
            throw SharedHelpers.nullPointer(decode(25, 82, -4518));
        }

        event = touchState.holder.event;
        // The original action is kept so it can be put back after a forced ACTION_CANCEL.
        int beforeEvent = event.getAction();
        if (setCancel) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        // The long is split into x and y by offsetX and offsetY; e.g. offsets 10 and 20 let the
        // callback see a point at 110, 220 as 100, 200.
        oldX = SharedHelpers.offsetX(doubleExpected);
        oldY = ComposeChanges.offsetY(doubleExpected);
        event.offsetLocation(-oldX, -oldY);
        errorCallback2.invoke(event);
        // Undoing the shift and the action matters because the event mutated here is the one still
        // held in touchState.holder, not a copy.
        event.offsetLocation(oldX, oldY);
        event.setAction(beforeEvent);
    }

}

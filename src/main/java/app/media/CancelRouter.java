package app.media;

import android.view.MotionEvent;

/** Hands a cancelled event to the gesture's callback, when it has one. */
public final class CancelRouter implements ErrorCallback2 {
    public final TouchGesture gesture;

    public CancelRouter(TouchGesture gesture) {
        this.gesture = gesture;
    }

    @Override
    public Object invoke(Object event) {
        kotlin.jvm.functions.Function1 callback = this.gesture.callback;
        if (callback != null) {
            callback.invoke((MotionEvent) event);
        }
        return kotlin.Unit.INSTANCE;
    }
}

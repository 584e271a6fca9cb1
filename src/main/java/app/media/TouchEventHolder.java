package app.media;

import android.view.MotionEvent;

/** Holds the Android MotionEvent that a touch event was made from. */
public class TouchEventHolder {
    public MotionEvent event;
}

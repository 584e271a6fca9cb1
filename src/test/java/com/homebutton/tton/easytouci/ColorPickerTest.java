package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    @Test
    public void triesATypedColourThenGoesBackToThePreviousOne() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Try a colour and go back to the previous one");
        Screens.type(screen, "Hex digits", "00ff00");
        assertTrue(Screens.texts(screen).contains("New colour: #00FF00"));
        View picker = ((LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        float x = picker.getWidth() / 4f, y = picker.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Back to the previous colour: #FF0000"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {
    @Test
    public void turnsUntilStopped() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Start and stop a loading spinner");
        // A turning spinner asks for frames without end, so the looper is idled only once it stops.
        button(screen.getWindow().getDecorView(), "Start").performClick();
        assertTrue(Screens.texts(screen).contains("Spinner turning"));
        button(screen.getWindow().getDecorView(), "Stop").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(screen).contains("Spinner stopped"));
    }

    private static View button(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.beautify.studio.impl.common.OverlayDrawerView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleTapZoomTest {
    private long time;

    @Test
    public void zoomsIntoTheTappedPartAndFitsAgain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Zoom into a photo with a double tap");
        Screens.type(screen, "Photo path", Screens.photo("zoom.jpg", 100, 200, 1).getPath());
        Screens.tap(screen, "Open");
        assertEquals("Fitted: scale 1.50, offset (75, 0)", Screens.texts(screen).get(2));

        View canvas = canvas(screen.getWindow().getDecorView());
        doubleTap(canvas, 150, 150);
        assertEquals("Zoomed in: scale 4.00, offset (-48, -248)", Screens.texts(screen).get(2));

        doubleTap(canvas, 150, 150);
        assertEquals("Fitted: scale 1.50, offset (75, 0)", Screens.texts(screen).get(2));
    }

    private void doubleTap(View view, float x, float y) {
        time += 1000;
        for (int tap = 0; tap < 2; tap++) {
            time += 50;
            Screens.touch(view, time, MotionEvent.ACTION_DOWN, x, y);
            time += 50;
            Screens.touch(view, time, MotionEvent.ACTION_UP, x, y);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View canvas(View view) {
        if (view instanceof OverlayDrawerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = canvas(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

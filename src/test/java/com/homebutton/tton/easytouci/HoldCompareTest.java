package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoldCompareTest {
    @Test
    public void fadesTheEditAndShowsTheOriginalWhileHeld() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Fade an edit and hold to see the original");
        Screens.type(screen, "Photo path", Screens.filledPhoto("photo.png", Color.RED, 100));
        Screens.type(screen, "Edited photo path", Screens.filledPhoto("edited.png", Color.BLUE, 100));
        Screens.tap(screen, "Open");
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = root.getChildAt(root.getChildCount() - 1);
        assertEquals("Showing the edit, faded to 100%", Screens.texts(screen).get(3));
        assertEquals(Color.BLUE, pixel(canvas));

        ((SeekBar) root.getChildAt(3)).setProgress(50);
        assertEquals("Showing the edit, faded to 50%", Screens.texts(screen).get(3));
        int faded = pixel(canvas);
        assertTrue(Integer.toHexString(faded), Math.abs(Color.red(faded) - 128) < 4 && Math.abs(Color.blue(faded) - 127) < 4);

        touch(canvas, MotionEvent.ACTION_DOWN);
        assertEquals("Showing the original", Screens.texts(screen).get(3));
        assertEquals(Color.RED, pixel(canvas));
        touch(canvas, MotionEvent.ACTION_UP);
        assertEquals("Showing the edit, faded to 50%", Screens.texts(screen).get(3));
        assertEquals(faded, pixel(canvas));
    }

    private static int pixel(View view) {
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(50, 50);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

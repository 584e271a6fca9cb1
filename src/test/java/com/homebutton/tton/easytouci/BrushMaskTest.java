package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushMaskTest {
    @Test
    public void showsTheEditWherePaintedFadedAndErasedBack() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Paint an edit with a brush mask");
        Screens.type(screen, "Photo path", Screens.filledPhoto("photo.png", Color.RED, 60));
        Screens.type(screen, "Edited photo path", Screens.filledPhoto("edited.png", Color.BLUE, 60));
        Screens.tap(screen, "Open");
        ImageView result = PhotoTools.image(screen);
        assertEquals(Color.RED, pixel(result, 30, 30));

        touch(result, 30, 30);
        assertEquals(Color.BLUE, pixel(result, 30, 30));
        assertEquals(Color.RED, pixel(result, 5, 5));

        PhotoTools.sliders(screen).get(0).setProgress(50);
        int faded = pixel(result, 30, 30);
        assertTrue(Integer.toHexString(faded), Math.abs(Color.red(faded) - 128) < 4 && Math.abs(Color.blue(faded) - 127) < 4);
        assertEquals("Painting, fade 50%", Screens.texts(screen).get(5));

        Screens.tap(screen, "Erase");
        touch(result, 30, 30);
        assertEquals(Color.RED, pixel(result, 30, 30));
        assertEquals("Erasing, fade 50%", Screens.texts(screen).get(5));
    }

    private static int pixel(ImageView view, int x, int y) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** A stroke from 10 pixels left of the point to 10 pixels right of it. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], x - 10 + Math.min(i, 2) * 10, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}

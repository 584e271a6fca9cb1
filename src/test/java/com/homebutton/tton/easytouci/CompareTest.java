package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareTest {
    @Test
    public void dragsTheSplitBetweenThePhotoAndItsEdit() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Compare a photo before and after");
        Screens.type(screen, "Photo path", Screens.filledPhoto("photo.png", Color.RED, 100));
        Screens.type(screen, "Edited photo path", Screens.filledPhoto("edited.png", Color.BLUE, 100));
        Screens.tap(screen, "Open");
        assertEquals("Split at 50%", Screens.texts(screen).get(3));

        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = root.getChildAt(root.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 65}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_UP, 80}};
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(now, now, step[0], step[1], 50, 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals("Split at 80%", Screens.texts(screen).get(3));

        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(70, 90));
        assertEquals(Color.BLUE, shown.getPixel(90, 90));
    }
}

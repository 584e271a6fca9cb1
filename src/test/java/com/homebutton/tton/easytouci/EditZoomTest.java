package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditZoomTest {
    private long time;

    @Test
    public void showsTheEditWhereMaskedZoomsItAndFitsItAgain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Zoom into an edit on the canvas");
        Screens.type(screen, "Photo path", photo("photo.png", Color.RED, 100));
        Screens.type(screen, "Edited photo path", photo("edited.png", Color.BLUE, 100));
        Screens.type(screen, "Mask path", photo("mask.png", Color.BLACK, 50));
        Screens.tap(screen, "Open");
        assertEquals("Scale 3.00, offset (0, 0)", Screens.texts(screen).get(4));
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = root.getChildAt(root.getChildCount() - 1);
        assertEquals(Color.BLUE, pixel(canvas, 140, 150));
        assertEquals(Color.RED, pixel(canvas, 160, 150));

        pinch(canvas, 100, 200, 50, 250);
        assertEquals("Scale 6.00, offset (-150, -150)", Screens.texts(screen).get(4));
        assertEquals(Color.BLUE, pixel(canvas, 140, 150));
        assertEquals(Color.RED, pixel(canvas, 160, 150));

        pinch(canvas, 0, 300, 100, 200);
        assertEquals("Scale 2.00, offset (50, 50)", Screens.texts(screen).get(4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Scale 3.00, offset (0, 0)", Screens.texts(screen).get(4));
    }

    /** A photo of the given colour, 100 by 100, painted over its left `width` columns only. */
    private static String photo(String name, int color, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas paint = new Canvas(bitmap);
        paint.clipRect(0, 0, width, 100);
        paint.drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int pixel(View view, int x, int y) {
        Bitmap shown = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    /** Two fingers on the middle row, from x1 and x2 apart to x3 and x4 apart. */
    private void pinch(View view, float x1, float x2, float x3, float x4) {
        Screens.touch(view, time += 50, MotionEvent.ACTION_DOWN, x1, 150);
        Screens.touch(view, time += 50, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x1, 150, x2, 150);
        Screens.touch(view, time += 50, MotionEvent.ACTION_MOVE, x3, 150, x4, 150);
        Screens.touch(view, time += 50, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x3, 150, x4, 150);
        Screens.touch(view, time += 50, MotionEvent.ACTION_UP, x3, 150);
    }
}

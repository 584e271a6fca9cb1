package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public class PhotoCanvasTest {
    private long time;

    @Test
    public void fitsPansZoomsAndFitsAgainOnDoubleTap() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = Screens.tap(Screens.launch(), "Open a photo in the editor");
        Screens.type(screen, "Photo path", photo.getPath());
        Screens.tap(screen, "Open");
        assertEquals("Scale 1.50, offset (75, 0)", Screens.texts(screen).get(2));

        View canvas = canvas(screen.getWindow().getDecorView());
        touch(canvas, MotionEvent.ACTION_DOWN, 150, 150);
        touch(canvas, MotionEvent.ACTION_MOVE, 160, 155);
        touch(canvas, MotionEvent.ACTION_MOVE, 170, 160);
        touch(canvas, MotionEvent.ACTION_UP, 170, 160);
        assertEquals("Scale 1.50, offset (95, 10)", Screens.texts(screen).get(2));

        touch(canvas, MotionEvent.ACTION_DOWN, 100, 150);
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150);
        touch(canvas, MotionEvent.ACTION_MOVE, 50, 150, 250, 150);
        touch(canvas, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 150, 250, 150);
        touch(canvas, MotionEvent.ACTION_UP, 50, 150);
        assertEquals("Scale 3.00, offset (40, -130)", Screens.texts(screen).get(2));

        time += 1000;
        for (int tap = 0; tap < 2; tap++) {
            touch(canvas, MotionEvent.ACTION_DOWN, 150, 150);
            touch(canvas, MotionEvent.ACTION_UP, 150, 150);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Scale 1.50, offset (75, 0)", Screens.texts(screen).get(2));
    }

    /** One touch event with the fingers at the given x, y pairs, 50 ms after the last. */
    private void touch(View view, int action, float... xy) {
        time += 50;
        Screens.touch(view, time, action, xy);
    }

    private static View canvas(View view) {
        if (view instanceof ImageView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = canvas(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

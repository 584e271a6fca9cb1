package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmoothTest {
    @Test
    public void draggingTheIntensitySliderSmoothsThePhotoAgain() throws Exception {
        Bitmap half = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.WHITE);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 10; x++) half.setPixel(x, y, Color.BLACK);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = Screens.tap(Screens.launch(), "Smooth the skin in a photo");
        Screens.type(screen, "Photo path", photo.getPath());
        Screens.tap(screen, "Open");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Smoothed: intensity 0.50, size 0.50, layer 1.00"));

        List<SeekBar> sliders = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), sliders);
        SeekBar intensity = sliders.get(0);
        drag(intensity, intensity.getWidth() / 2f, intensity.getWidth() + 10f);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("Smoothed: intensity 1.00, size 0.50, layer 1.00"));
        Bitmap shown = ((BitmapDrawable) preview(screen.getWindow().getDecorView()).getDrawable()).getBitmap();
        int edge = Color.red(shown.getPixel(9, 10));
        assertTrue("edge " + edge, edge > 60 && edge < 200);
        assertEquals(Color.WHITE, shown.getPixel(19, 10));
    }

    private static void drag(View view, float fromX, float toX) {
        long time = 0;
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, fromX}, {MotionEvent.ACTION_MOVE, toX}, {MotionEvent.ACTION_UP, toX}}) {
            MotionEvent event = MotionEvent.obtain(0, time += 50, (int) step[0], step[1], view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void collect(View view, List<SeekBar> out) {
        if (view instanceof SeekBar) out.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static ImageView preview(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = preview(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

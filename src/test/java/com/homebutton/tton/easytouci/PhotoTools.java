package com.homebutton.tton.easytouci;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Drives a photo tool's screen: a test photo, the tool's sliders, a finger drag, the shown image. */
final class PhotoTools {
    private PhotoTools() {}

    /** A 20x20 photo, black on its left half and white on its right, saved as PNG. */
    static File halfBlackPhoto() throws IOException {
        Bitmap half = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.WHITE);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 10; x++) half.setPixel(x, y, Color.BLACK);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The screen's sliders, top to bottom. */
    static List<SeekBar> sliders(Activity activity) {
        List<SeekBar> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, SeekBar.class);
        return out;
    }

    /** The screen's first image view. */
    static ImageView image(Activity activity) {
        List<ImageView> images = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), images, ImageView.class);
        return images.get(0);
    }

    /** The image that the screen's first image view shows. */
    static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) image(activity).getDrawable()).getBitmap();
    }

    /** A finger drag across the view, at its middle height. */
    static void drag(View view, float fromX, float toX) {
        long time = 0;
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, fromX}, {MotionEvent.ACTION_MOVE, toX}, {MotionEvent.ACTION_UP, toX}}) {
            MotionEvent event = MotionEvent.obtain(0, time += 50, (int) step[0], step[1], view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static <T> void collect(View view, List<T> out, Class<T> type) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, type);
        }
    }
}

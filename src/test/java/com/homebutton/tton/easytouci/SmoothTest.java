package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmoothTest {
    @Test
    public void draggingTheIntensitySliderSmoothsThePhotoAgain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Smooth the skin in a photo");
        Screens.type(screen, "Photo path", PhotoTools.halfBlackPhoto().getPath());
        Screens.tap(screen, "Open");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Smoothed: intensity 0.50, size 0.50, layer 1.00"));

        SeekBar intensity = PhotoTools.sliders(screen).get(0);
        PhotoTools.drag(intensity, intensity.getWidth() / 2f, intensity.getWidth() + 10f);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("Smoothed: intensity 1.00, size 0.50, layer 1.00"));
        Bitmap shown = PhotoTools.shown(screen);
        int edge = Color.red(shown.getPixel(9, 10));
        assertTrue("edge " + edge, edge > 60 && edge < 200);
        assertEquals(Color.WHITE, shown.getPixel(19, 10));
    }
}

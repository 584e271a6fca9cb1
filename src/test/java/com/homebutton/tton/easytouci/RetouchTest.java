package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.SeekBar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RetouchTest {
    @Test
    public void brushSizeAndIntensitySlidersRetouchThePhoto() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Retouch the skin in a photo");
        Screens.type(screen, "Photo path", PhotoTools.halfBlackPhoto().getPath());
        Screens.tap(screen, "Open");
        int before = Color.red(PhotoTools.shown(screen).getPixel(9, 10));

        List<SeekBar> sliders = PhotoTools.sliders(screen);
        PhotoTools.drag(sliders.get(0), sliders.get(0).getWidth() / 2f, sliders.get(0).getWidth() + 10f);
        PhotoTools.drag(sliders.get(1), sliders.get(1).getWidth() / 2f, -10f);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("0") && texts.contains("Retouched: intensity 1.00, brush size 0.00"));
        assertEquals(Color.BLACK, PhotoTools.shown(screen).getPixel(9, 10));
        assertTrue("before " + before, before > 20);
    }
}

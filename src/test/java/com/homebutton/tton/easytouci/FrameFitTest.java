package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameFitTest {
    @Test
    public void turnsAndCropsAWideFrameForATallDisplay() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Fit a camera frame to a display");
        Screens.type(screen, null, "1920 1080 90; 1080 1920; 0 0 0.5 0.5");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Drawn at 1080x1920\nShown at 540x960\nTexture 1920x1080", result);
    }
}

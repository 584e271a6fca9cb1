package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameTransformTest {
    @Test
    public void turnsMirrorsAndLetterboxesAWideFrame() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Place a video frame on the output");
        Screens.type(screen, null, "1920 1080 0; 0 0 1 1; 1080 1080 90; mirror; letterbox");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("(0, 0) -> (1.00, 1.00)\n(1, 0) -> (1.00, 0.00)\n(0, 1) -> (0.00, 1.00)\n(1, 1) -> (0.00, 0.00)\n"
                + "Output Y scale: 0.56", result);
    }
}

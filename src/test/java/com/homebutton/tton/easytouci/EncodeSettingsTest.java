package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeSettingsTest {
    @Test
    public void fitsAFullHdVideoIntoTheExportsLongSide() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Work out a video's encode settings");
        Screens.type(screen, "Width, height, rotation, then the export mode (0 to 3; 4 fit, 5 crop)", "1920, 1080, 0, 4");
        assertEquals("Encoded 1280x720 (rotated 0) from 1920x1080, 2000000 bit/s at 30 fps, key frame every 10 s",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void keepsAnUpsideDownVideosRotation() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Work out a video's encode settings");
        Screens.type(screen, "Width, height, rotation, then the export mode (0 to 3; 4 fit, 5 crop)", "1920, 1080, 180, 4");
        assertEquals("Encoded 1280x720 (rotated 180) from 1920x1080, 2000000 bit/s at 30 fps, key frame every 10 s",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraZoomTest {
    @Test
    public void opensTheCameraReadsWhatItCanDoAndZoomsIt() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Open the camera and zoom");
        Screens.type(screen, null, "1; zoom-supported=true; max-zoom=2; zoom-ratios=100,150,200; flash-mode-values=off,torch,on;"
                + " focal-length=4.0; horizontal-view-angle=60; vertical-view-angle=90");
        assertEquals("Zoom: true, steps 0 to 2, ratios [100.0, 150.0, 200.0] (100.0 to 200.0)\n"
                + "Preview 640x480, photo 800x600, set: true, the camera previews at 640x480\n"
                + "Zoomed to step 1: true, the camera is at step 1\n"
                + "Flash modes: [0, 3, 1], torch true\n"
                + "Focus modes: [1], auto focus true\n"
                + "Preview frame rates: 15000-15000, 10000-30000\n"
                + "Largest photo: 800x600, field of view 8.00 by 4.62",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

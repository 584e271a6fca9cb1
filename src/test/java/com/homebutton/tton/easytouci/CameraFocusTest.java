package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraFocusTest {
    @Test
    public void movesAnAreaOffTheFrameBackOntoItAndFocusesTheCamera() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Focus the camera on an area");
        Screens.type(screen, null, "(1200,0,1300,100,1),(-10,-10,10,10,5)");
        assertEquals("Areas read: 2\nCamera focus areas: [900,0][1000,100] weight 1, [-10,-10][10,10] weight 5",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

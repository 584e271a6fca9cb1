package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedEyeTest {
    @Test
    public void placesTwoEyeCirclesAcrossThePhotosMiddle() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Place red-eye circles on a photo");
        Screens.type(screen, "Photo path", Screens.filledPhoto("eyes.png", Color.RED, 200));
        assertEquals("Eyes at (80, 100), radius 10 and (120, 100), radius 10", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

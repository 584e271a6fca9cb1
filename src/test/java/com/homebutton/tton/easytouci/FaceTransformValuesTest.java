package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceTransformValuesTest {
    @Test
    public void namedValuesAreKeptAndTheLaterOfARepeatedNameWins() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a face transformation's saved values");
        Screens.type(screen, null, "eyes=20, jaw=-10, nose, eyes=35");
        assertEquals("eyes: 35\njaw: -10", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Test
    public void movesTheCropsEdgesAHandleStepAtATimeWithinThePhoto() throws Exception {
        String photo = Screens.filledPhoto("crop.png", Color.BLUE, 400);
        Activity screen = Screens.tap(Screens.launch(), "Crop a photo by moving its edges");
        Screens.type(screen, "Photo path; moves such as top up, left right", photo + "; top up, left right, right right");
        assertEquals("Crop: (110, 0) to (400, 360)\nCropped photo: 290x360", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

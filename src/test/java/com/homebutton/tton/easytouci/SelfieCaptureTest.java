package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.ExifInterface;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieCaptureTest {
    @Test
    public void savesThePictureTurnedUprightAndEndsTheFlow() throws Exception {
        File seen = Screens.photo("seen.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        Activity screen = Screens.tap(Screens.launch(), "Take a selfie");
        Screens.type(screen, "Photo the camera sees (path)", seen.getPath());
        screen = Screens.tap(screen, "Take the selfie");
        File saved = new File(screen.getCacheDir(), "selfie.jpg");
        assertEquals("Saved selfie.jpg: 40x60, " + saved.length() + " bytes", Screens.texts(screen).get(2));
        assertEquals(true, screen.isFinishing());
    }
}

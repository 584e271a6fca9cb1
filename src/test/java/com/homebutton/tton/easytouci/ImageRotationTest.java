package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.ExifInterface;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRotationTest {
    @Test
    public void readsTheSizeAndTheTurnThatTheCameraNoted() throws Exception {
        File photo = Screens.photo("turned.jpg", 40, 30, ExifInterface.ORIENTATION_ROTATE_270);
        Activity screen = Screens.tap(Screens.launch(), "Read an image's size and rotation");
        Screens.type(screen, "Image file path", photo.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Size: 40x30\nRotation: 270 degrees\nFile: " + photo.length() + " bytes\nKind: "));
    }
}

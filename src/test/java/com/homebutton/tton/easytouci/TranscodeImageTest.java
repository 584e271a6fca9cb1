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
public class TranscodeImageTest {
    @Test
    public void samplesDownAndTurnsAPhotoTakenSideways() throws Exception {
        File photo = Screens.photo("wide.jpg", 3000, 1000, ExifInterface.ORIENTATION_ROTATE_90);
        Activity screen = Screens.tap(Screens.launch(), "Transcode an image to JPEG");
        Screens.type(screen, "Image file path", photo.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("From JPEG 3000x1000, EXIF orientation 6\nWritten: JPEG \\(status 0\\)\nTo 500x1500, \\d+ bytes"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageRotationTest {
    @Test
    public void readsTheSizeAndTheTurnThatTheCameraNoted() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        Activity screen = Screens.tap(Screens.launch(), "Read an image's size and rotation");
        Screens.type(screen, "Image file path", photo.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Size: 40x30\nRotation: 270 degrees\nFile: " + photo.length() + " bytes\nKind: "));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceFixTest {
    @Test
    public void theOnlineToolsResultIsDrawnWhereThePhotoWasAndAnUnreachableServerIsShown() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Fix a face with the online tool");
        Screens.type(screen, "Photo path", Screens.photo("face.jpg", 600, 400, 1).getPath());
        Screens.tap(screen, "Open");
        Screens.tap(screen, "Fix face");
        assertTrue(Screens.texts(screen).toString(), shows(screen, "Fixed at 256x171, drawn 200x134"));

        Screens.type(screen, "Face fix server", "http://127.0.0.1:1/face-fix");
        Screens.tap(screen, "Fix face");
        assertTrue(Screens.texts(screen).toString(), shows(screen, "You are offline. Auto mode needs an internet connection."));

        Screens.type(screen, "Face fix server", "file:///face-fix");
        Screens.tap(screen, "Fix face");
        assertTrue(Screens.texts(screen).toString(), shows(screen, "Oops, an unexpected error occurred\nYou can try again in a moment"));
    }

    /** Waits up to five seconds for the screen to show the text that the online tool's answer brings. */
    private static boolean shows(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !Screens.texts(screen).contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Screens.texts(screen).contains(text);
    }
}

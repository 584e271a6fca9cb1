package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EglErrorTest {
    @Test
    public void namesWhatFailedAndTheUnknownCode() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Report an EGL error");
        Screens.type(screen, null, "eglSwapBuffers 13000");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("IllegalStateException: ") && result.contains("eglSwapBuffers") && result.endsWith("0x32c8"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Test
    public void withoutTheAppStoreThereIsNoUpdateToStartOrFinish() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Update the app");
        Screens.tap(screen, "Check for an update");
        String status = status(screen);
        assertTrue(status, status.startsWith("No update: -9: Install Error(-9)"));
        Screens.tap(screen, "Update now");
        assertEquals("No update to start", status(screen));
        Screens.tap(screen, "Finish the update");
        status = status(screen);
        assertTrue(status, status.startsWith("Not finished: -9: Install Error(-9)"));
    }

    // The line under the screen's buttons.
    private static String status(Activity screen) {
        List<String> shown = Screens.texts(screen);
        return shown.get(shown.indexOf("Finish the update") + 1);
    }
}

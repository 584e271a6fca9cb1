package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnrWatchdogTest {
    @Test
    public void pollsTheSystemUntilStoppedWhenNoAnrIsFound() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Watch for an ANR");
        Screens.type(screen, "Milliseconds to watch", "700");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Polled the system\nStopped", result);
    }
}

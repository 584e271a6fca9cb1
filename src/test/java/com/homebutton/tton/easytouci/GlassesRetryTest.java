package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesRetryTest {
    @Test
    public void retriesARetryableFailureThenConnects() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Retry connecting to glasses");
        Screens.type(screen, null, "6f1c2a3e-0000-4000-8000-00000000abcd; RETRYABLE");
        Screens.tap(screen, "Run");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains(
                "Connect attempts: 2\nConnected to 6f1c2a3e-0000-4000-8000-00000000abcd"));
    }
}

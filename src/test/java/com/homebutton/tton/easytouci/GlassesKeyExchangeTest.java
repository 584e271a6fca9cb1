package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesKeyExchangeTest {
    @Test
    public void sendsTheKeyAndChallengeAndArmsTheTimeout() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Start a key exchange with linked glasses");
        Screens.type(screen, "Channel id of the glasses link", "5");
        // Public key (91 bytes, X.509 P-256) and challenge (32), each with its tag and length; key kind; HKDF offered.
        assertEquals("Key exchange sent as packet 1: 131 bytes\nTimeout armed: true",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

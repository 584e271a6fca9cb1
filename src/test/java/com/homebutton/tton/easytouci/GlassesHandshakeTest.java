package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesHandshakeTest {
    @Test
    public void sendsTheKeySeedAndIvThenPutsTheSendCipherInPlace() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Send the handshake to linked glasses");
        Screens.type(screen, "Framing base, then HKDF on or off", "7 on");
        // Public key (91 bytes, X.509 P-256), seed (32) and IV (12), each with its tag and length; base 7; HKDF flag 1.
        assertEquals("Handshake sent as packet 2: 145 bytes\nSend framing and cipher in place: true",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

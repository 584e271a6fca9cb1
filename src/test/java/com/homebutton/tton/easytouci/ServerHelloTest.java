package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerHelloTest {
    private static final String SESSION_ID = "a1a2a3a4";
    private static final String KEY = "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f";

    private static String check(String sessionId, String extensions) throws Exception {
        String hello = "0303" + "11".repeat(32) + "04a1a2a3a4" + "1301" + "00"
                + String.format("%04x", extensions.length() / 2) + extensions;
        Activity screen = Screens.tap(Screens.launch(), "Check a TLS 1.3 server hello");
        Screens.type(screen, "Session id sent, then the ServerHello body (hex)", sessionId + ", " + hello);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void acceptsATls13HelloAndTakesTheServersKeyShare() throws Exception {
        // supported_versions TLS 1.3, key_share x25519 with a 32-byte key
        assertEquals("Accepted, resumed: false\nServer key share: " + KEY,
                check(SESSION_ID, "002b00020304" + "00330024001d0020" + KEY));
    }

    @Test
    public void aHelloWithoutSupportedVersionsIsAMissingExtension() throws Exception {
        assertEquals("Alert 109", check(SESSION_ID, "00330024001d0020" + KEY).split(":")[0]);
    }

    @Test
    public void anExtensionLongerThanItsDataIsRefusedWithAnAlert() throws Exception {
        // supported_versions claims 2 bytes of data, and 1 follows
        assertEquals("Alert 80", check(SESSION_ID, "002b000203").split(":")[0]);
    }
}

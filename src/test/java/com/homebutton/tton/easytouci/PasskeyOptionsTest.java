package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasskeyOptionsTest {
    @Test
    public void readsTheRelyingPartyUserChallengeAndSelection() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read passkey creation options");
        Screens.type(screen, "Options (WebAuthn JSON)", "{\"rp\":{\"id\":\"example.com\",\"name\":\"Example\"},"
                + "\"user\":{\"id\":\"dXNlcjE\",\"name\":\"ada\",\"displayName\":\"Ada Lovelace\"},\"challenge\":\"Y2hhbGxlbmdl\","
                + "\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7},{\"type\":\"public-key\",\"alg\":-257},{\"type\":\"public-key\",\"alg\":-1}],"
                + "\"timeout\":60000,\"excludeCredentials\":[{\"type\":\"public-key\",\"id\":\"a2V5\",\"transports\":[\"usb\",\"teleport\"]}],"
                + "\"authenticatorSelection\":{\"authenticatorAttachment\":\"platform\",\"residentKey\":\"required\",\"userVerification\":\"preferred\"},"
                + "\"attestation\":\"direct\"}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        for (String shown : new String[]{"example.com", "Ada Lovelace", "dXNlcjE", "Y2hhbGxlbmdl", "ES256", "RS256", "60.0", "a2V5", "[usb]", "platform", "preferred", "required", "direct"}) {
            assertTrue(shown + " in " + result, result.contains(shown));
        }
    }
}

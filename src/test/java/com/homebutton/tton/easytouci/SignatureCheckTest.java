package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {
    private static String check(String signedText, String shownText) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(signedText.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getUrlEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        Activity screen = Screens.tap(Screens.launch(), "Check a signature");
        Screens.type(screen, "Public key, signed text, signature (Base64)", key + ", " + shownText + ", " + signature);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void acceptsTheSignersText() throws Exception {
        assertEquals("Valid: true", check("pay 10 to Ann", "pay 10 to Ann"));
    }

    @Test
    public void refusesAChangedText() throws Exception {
        assertEquals("Valid: false", check("pay 10 to Ann", "pay 90 to Ann"));
    }
}

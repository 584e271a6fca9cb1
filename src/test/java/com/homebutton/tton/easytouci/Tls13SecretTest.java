package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tls13SecretTest {
    @Test
    public void derivesTheHandshakeSaltFromTheEarlySecretOfRfc8448() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Derive a TLS 1.3 secret");
        Screens.type(screen, "Secret (hex), label, context (hex)",
                "33ad0a1c607ec03b09e6cd9893680ce210adf300aa1f2660e1b22e10f170f92a, derived, "
                        + "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855");
        assertEquals("Derived: 6f 26 15 a1 08 c7 02 c5 67 8f 54 fc 9d ba b6 97 16 c0 76 18 9c 48 25 0c eb ea c3 57 6c 36 11 ba",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

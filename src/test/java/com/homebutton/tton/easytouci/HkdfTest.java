package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HkdfTest {
    @Test
    public void derivesTheKeysOfRfc5869TestCaseOne() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Derive keys with HKDF");
        Screens.type(screen, "Salt, key material, info (hex), length",
                "000102030405060708090a0b0c, 0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b, f0f1f2f3f4f5f6f7f8f9, 42");
        assertEquals("Extracted: 077709362c2e32df0ddc3f0dc47bba6390b6c73bb50f9c3122ec844ad7c2b3e5\n"
                + "Expanded: 3cb25f25faacd57a90434f64d0362f2a2d2d0a90cf1a5a4c5db02d56ecc4c5bf34007208d5b887185865",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

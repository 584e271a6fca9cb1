package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringCipherTest {
    @Test
    public void encryptsTheTextAndDecryptsItAgain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Encrypt and decrypt a string");
        Screens.type(screen, "Key, a space, then the text", "s3cret meet at noon");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("Encrypted: \\[-?\\d+(, -?\\d+){15}\\]\nDecrypted: meet at noon"));
    }
}

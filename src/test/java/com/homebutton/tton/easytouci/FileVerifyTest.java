package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileVerifyTest {
    private static final String HELLO_SHA256 = "2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824";

    private static String verify(String input) throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Verify a downloaded file");
        Screens.type(screen, "Expected size, SHA-256 (hex), then the file's text", input);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void aFileOfTheRightSizeAndHashIsVerified() throws Exception {
        assertEquals("Verified: download.bin, 5 bytes", verify("5, " + HELLO_SHA256 + ", hello"));
    }

    @Test
    public void aFileWithAnotherHashFailsAndIsDeleted() throws Exception {
        String result = verify("5, " + HELLO_SHA256 + ", jello");
        assertTrue(result, result.startsWith("Failed: ") && result.endsWith("\nFile kept: false"));
    }
}

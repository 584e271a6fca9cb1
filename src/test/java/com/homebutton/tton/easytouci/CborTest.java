package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CborTest {
    private static String read(String hex) throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read CBOR data");
        Screens.type(screen, "CBOR bytes (hex)", hex);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void readsAMapOfTextBytesAndAnArray() throws Exception {
        assertEquals("{\n  \"a\" : h'010203',\n  \"b\" : [\n    true,\n    -7\n  ]\n}", read("a2 6161 43010203 6162 82 f5 26"));
    }

    @Test
    public void refusesMapKeysOutOfOrderAndLongerFormsThanNeeded() throws Exception {
        String unordered = read("a2 6162 01 6161 02");
        assertTrue(unordered, unordered.contains("EncodingException"));
        String longForm = read("1817");
        assertTrue(longForm, longForm.contains("EncodingException"));
    }
}

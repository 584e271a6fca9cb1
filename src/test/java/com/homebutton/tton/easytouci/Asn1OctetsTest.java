package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Asn1OctetsTest {
    private static String encode(String hex) throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Encode bytes as an ASN.1 octet string");
        Screens.type(screen, "Bytes (hex)", hex);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void writesTheTagTheLengthAndTheBytes() throws Exception {
        assertEquals("Tag, length, value: 04 03 01 02 03", encode("010203"));
    }

    @Test
    public void writesALengthAbove127InTheLongForm() throws Exception {
        assertEquals("Tag, length, value: 04 82 01 2c 00", encode("00".repeat(300)).substring(0, 34));
    }
}

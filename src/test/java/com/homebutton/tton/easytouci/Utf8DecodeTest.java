package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Utf8DecodeTest {
    @Test
    public void decodesOneTwoThreeAndFourByteCharacters() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Decode UTF-8 bytes");
        Screens.type(screen, "Bytes (hex)", "61 c3a9 e282ac f09f9880");
        assertEquals("Text: a\u00e9\u20ac\ud83d\ude00", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

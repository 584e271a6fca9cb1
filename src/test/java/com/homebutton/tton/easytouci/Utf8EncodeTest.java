package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Utf8EncodeTest {
    @Test
    public void encodesOneToFourByteCharactersAndChecksTheResult() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Encode text as UTF-8");
        Screens.type(screen, "Text", "a\u00e9\u20ac\ud83d\ude00");
        assertEquals("UTF-8: 61 c3 a9 e2 82 ac f0 9f 98 80\nWell-formed: true", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64Test {
    @Test
    public void encodesTheTextAndDecodesItBack() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Encode text as Base64");
        Screens.type(screen, "Text", "Many hands make light work.");
        assertEquals("Base64: TWFueSBoYW5kcyBtYWtlIGxpZ2h0IHdvcmsu\nDecoded: Many hands make light work.",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

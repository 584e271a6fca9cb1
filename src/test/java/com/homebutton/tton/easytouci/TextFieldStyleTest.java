package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFieldStyleTest {
    @Test
    public void stylesTheFieldAsTyped() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Style a text field");
        Screens.type(screen, "Type step (T1 to T7), font weight (MEDIUM, SEMI_BOLD, BOLD), size (XL, LG, MD, SM)", "t3 bold lg");
        assertEquals("Text 24.0 sp, lines 32.0 sp apart; size LG, at least 48.0 dp high",
            Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

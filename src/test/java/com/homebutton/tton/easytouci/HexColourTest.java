package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexColourTest {
    @Test
    public void turnsTheTypedHexDigitsIntoAColour() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pick a colour by its hex code");
        Screens.type(screen, "Hex digits", "ff8000");
        assertEquals("Colour: #FF8000 (red 255, green 128, blue 0)\nField: ff8000", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void dropsSymbolsThatAreNotHexDigits() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pick a colour by its hex code");
        Screens.type(screen, "Hex digits", "12zz34ab");
        assertEquals("Colour: #1234AB (red 18, green 52, blue 171)\nError: WRONG_LENGTH\nError: WRONG_SYMBOL\nError: WRONG_SYMBOL\nField: 1234ab",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakePaletteTest {
    @Test
    public void addsTheCarouselsColoursAsANewPalette() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Make a palette from picked colours");
        Screens.type(screen, "Hex colours, then the palette's name", "E53935 43A047 1E88E5 Sunset");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.equals("Palette Sunset: #1E88E5 #43A047 #E53935\nName field: Palette name"));
    }
}

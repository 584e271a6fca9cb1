package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {
    @Test
    public void picksTheToolThatIsTapped() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pick a tool from the bottom bar");
        assertEquals("Picked: Red eye (tool 4 of 6)", Screens.texts(Screens.tap(screen, "Red eye")).get(0));
        assertEquals("Red eye is already picked", Screens.texts(Screens.tap(screen, "Red eye")).get(0));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyStretchTest {
    @Test
    public void aStretchPastALimitStopsAtThatLimit() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Stretch a body's height");
        Screens.type(screen, null, "0.2, 0.9, -0.3, -1");
        assertEquals("To 0.2: stretched 0.2, Normal\nTo 0.9: stretched 0.5, Max\nTo -0.3: stretched -0.3, Normal\nTo -1.0: stretched -0.5, Min",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

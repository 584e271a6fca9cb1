package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesDetailsTest {
    @Test
    public void showsTheDetailsTheGlassesSent() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read linked glasses' details");
        Screens.type(screen, "Name, model, firmware, serial, MAC, address, primary or secondary",
                "Studio glasses, RB-2, 1.4.0, SN123, , 10.0.0.7, secondary");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Glasses Studio glasses: RB-2, firmware 1.4.0, serial SN123\nMAC null\n"
                + "Primary address null, secondary address 10.0.0.7", result);
    }
}

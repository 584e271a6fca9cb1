package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestTest {
    @Test
    public void sendsTheRequestWithItsIntervalAndTag() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Request location updates");
        Screens.type(screen, "Interval in seconds, then a tag", "30 commute");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Sent to the location service: Request[@30s HIGH_ACCURACY"));
        assertTrue(result, result.contains("commute"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAccountTest {
    @Test
    public void makesTheDeviceIdOnceAndItsKeys() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Start an analytics account");
        Screens.type(screen, "Account id", "acme");
        String first = Screens.texts(Screens.tap(screen, "Run")).get(3);
        String deviceId = first.substring("Device id: ".length(), first.indexOf('\n'));
        assertTrue(deviceId, deviceId.matches("[0-9a-f]{32}"));
        assertEquals("Device id: " + deviceId + "\nStored-data key: AES, 256 bits; session key: 256 bits\nProfile store for device " + deviceId, first);
        // The id is kept: a second start of the account finds it.
        assertEquals(first, Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class DeviceCheckTest {
    @Test
    public void reportsEachCheckForThisDevice() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Check the device");
        Screens.type(screen, "Three build letters to compare the fingerprint with", "QP1");
        assertEquals("Feature supported: true\nFlagged device: true\nFingerprint older than QP1: false\nSetting enabled: true",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

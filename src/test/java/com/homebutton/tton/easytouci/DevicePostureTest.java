package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicePostureTest {
    @Test
    public void readsThePostureTheSidecarReportsAndTakesAnUnknownOneAsNone() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read the device posture");
        Screens.type(screen, "Postures the device reports, in turn", "3 7");
        assertEquals("Posture 3 reads as 3\nPosture 7 reads as 0", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

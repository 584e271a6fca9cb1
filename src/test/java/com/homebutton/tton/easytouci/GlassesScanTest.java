package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesScanTest {
    @Test
    public void keepsOnlyTheLinksThatCanBeConnectedTo() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Find glasses nearby");
        Screens.type(screen, "Links the scan found: name, uuid, address, category; ...",
                "Kitchen glasses, 00000000-0000-0000-0000-000000000001, 12:34:56:78:9A:BC, glasses;"
                        + " , 00000000-0000-0000-0000-000000000002, 12:34:56:78:9A:BD, glasses;"
                        + " Desk glasses, 00000000-0000-0000-0000-000000000003, , glasses");
        assertEquals("Found Kitchen glasses (00000000-0000-0000-0000-000000000001) at 12:34:56:78:9A:BC",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

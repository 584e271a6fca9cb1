package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlassesUnlinkTest {
    @Test
    public void closesTheUnlinkedGlassesLinkAndLeavesTheOther() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Unlink glasses");
        Screens.type(screen, "Glasses being linked (uuids); the one to unlink",
                "00000000-0000-0000-0000-000000000001, 00000000-0000-0000-0000-000000000002; 00000000-0000-0000-0000-000000000001");
        assertEquals("Closed the link to 00000000-0000-0000-0000-000000000001\nStill pending: 00000000-0000-0000-0000-000000000002",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

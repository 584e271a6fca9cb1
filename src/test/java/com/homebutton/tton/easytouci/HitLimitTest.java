package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HitLimitTest {
    @Test
    public void stopsTheThirdUseWithinAMinuteOfTwo() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Use a feature within its hit limits");
        Screens.type(screen, "Limits: in total, a minute, an hour, a day", "5 2 10 20");
        assertEquals("Used\nCounts before: {total=0/5, minute=0/2, hour=0/10, day=0/20}", Screens.texts(Screens.tap(screen, "Run")).get(3));
        Screens.tap(screen, "Run");
        String third = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(third, third.startsWith("Stopped: ") && third.contains("minute")
                && third.endsWith("\nCounts before: {total=2/5, minute=2/2}"));
    }

    @Test
    public void opensOnlyInsideTheTimeWindow() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Use a feature within its time window");
        Screens.type(screen, "Opens and closes, in seconds from now (0 for open)", "-60 60");
        assertTrue(Screens.texts(Screens.tap(screen, "Run")).get(3).startsWith("Open\n{from="));
        Screens.type(screen, "Opens and closes, in seconds from now (0 for open)", "60 0");
        assertTrue(Screens.texts(Screens.tap(screen, "Run")).get(3).startsWith("Closed\n{from="));
    }
}

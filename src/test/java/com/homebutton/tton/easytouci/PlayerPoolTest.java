package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerPoolTest {
    @Test
    public void keepsASharedPlayerUntilItsLastUserClosesIt() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Share video players from a pool");
        Screens.type(screen, "Pool size, then open or close and a player id, ...", "2, open 1, open 1, open 2, close 1, open 3, close 1");
        assertEquals("Players kept: 3\nUsers: {3=1}\nReleased: 1, 2\nSeek complete on video 1", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameStatsTest {
    @Test
    public void aLongGapCountsItsSkippedFramesAndJank() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Measure frame stats");
        Screens.type(screen, "Times between frames (ms)", "16 17 100 16");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Skipped frames: 5\nJank: 1.25\nTime: 149 ms\n"));
    }
}

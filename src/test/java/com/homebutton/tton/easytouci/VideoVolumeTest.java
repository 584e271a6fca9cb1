package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoVolumeTest {
    @Test
    public void theLastVolumeEffectSetsTheGain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Set a video's volume");
        Screens.type(screen, "Volume effect gains, then a sample level", "0.5 0.8, 0.6");
        assertEquals("Track volume: 0.800\nSample level: 0.480", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

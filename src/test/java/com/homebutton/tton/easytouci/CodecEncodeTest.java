package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecEncodeTest {
    @Test
    public void feedsEachFrameToTheEncoderAndTakesItsOutput() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Encode video frames with a codec");
        Screens.type(screen, null, "video/avc 64x48 100 200");
        assertEquals("Encoder for video/avc 64x48: started\n"
                + "Frame 1: 100 bytes in, 100 bytes out at 0 us\n"
                + "Frame 2: 200 bytes in, 200 bytes out at 33333 us\n"
                + "Output format: video/avc 64x48",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

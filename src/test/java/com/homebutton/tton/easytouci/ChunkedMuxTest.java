package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkedMuxTest {
    @Test
    public void startsAChunkAtTheFirstKeyframePastTheShortestLength() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Mux a video in chunks");
        Screens.type(screen, "Frame times in ms (k after a keyframe); the shortest chunk and the whole length in ms", "0k 400 800k 1200k 1600 2000k; 1000, 2400");
        assertEquals("Chunk 1: 1200 ms, 300 bytes\nChunk 2 (last): 1200 ms, 300 bytes", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkedResponseTest {
    @Test
    public void skipsTheHeadersAndJoinsTheChunks() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a chunked HTTP response");
        Screens.type(screen, "Response, one line a line", "HTTP/1.1 200 OK\nTransfer-Encoding: chunked\n\n5\nhello\n6\n world\n0\n\n");
        assertEquals("Body: hello world", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewBuffersTest {
    @Test
    public void queuesAsManyBuffersAsTheHungriestListenerAsksForSizedForTheFrame() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Preview the camera's frames in buffers");
        Screens.type(screen, null, "640x480 NV21 3 2");
        assertEquals("Previewing 640x480: true, buffered callback\n3 buffers of 460800 bytes queued with the camera",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

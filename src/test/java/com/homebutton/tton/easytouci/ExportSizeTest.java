package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportSizeTest {
    @Test
    public void alignsBothSidesToSixteenKeepingTheShape() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Size a video for export");
        Screens.type(screen, "Aspect ratio (width over height), then the long side", "1.7778, 1000");
        assertEquals("Output: 1008x576\nWidths the encoder takes at this height: [32, 720]\nSize supported: true",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

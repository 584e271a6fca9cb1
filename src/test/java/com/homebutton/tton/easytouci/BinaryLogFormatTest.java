package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryLogFormatTest {
    @Test
    public void packsEachValueInItsShortestFormAndReadsItBack() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pack values in the binary log format");
        Screens.type(screen, "Values, comma-separated (numbers, true or false, text)", "0, 1, 300, 2.5, hello, true");
        assertEquals("6 values in 28 bytes: 1000200140022c01700300000000000004408004056865"
                + "6c6c6f2005\n"
                + "#0: 0 (Integer)\n#1: 1 (Integer)\n#2: 300 (Short)\n#3: 2.5 (Double)\n#4: hello (String)\n#5: 1 (Integer)",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingTest {
    @Test
    public void keepsTheNumericChoicesAndFindsTheCurrentOne() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a camera setting's choices");
        Screens.type(screen, null, "exposure-level, 2, 0,1,2,3,max");
        assertEquals("Offered: 5\nexposure-level=[0, 1, 2, 3] (current 2)", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

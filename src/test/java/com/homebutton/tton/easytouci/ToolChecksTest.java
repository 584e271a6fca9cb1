package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolChecksTest {
    @Test
    public void enablesTheSupportedToolsWhileTheFeatureIsOn() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Check which tools can be used");
        Screens.type(screen, "Feature on or off: the tools supported", "on: relight, smooth, nothing");
        assertEquals("Tools enabled: smooth, relight", Screens.texts(Screens.tap(screen, "Run")).get(3));
        Screens.type(screen, "Feature on or off: the tools supported", "off: relight, smooth");
        assertEquals("Tools enabled: ", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

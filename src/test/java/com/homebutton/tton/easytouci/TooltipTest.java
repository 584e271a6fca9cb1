package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TooltipTest {
    @Test
    public void sizesAndColoursTheTooltipAsAsked() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a tooltip");
        Screens.type(screen, "Size (XL, LG, MD, SM), theme (light or dark), then the title", "xl dark Tap to brush");
        assertEquals("Corners 16.0 dp, title 16.0 sp, subtitle 14.0 sp\nTitle #FFFFFF on #262626",
            Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

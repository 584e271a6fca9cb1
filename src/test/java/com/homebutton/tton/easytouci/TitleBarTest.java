package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    @Test
    public void showsTheTitleTyped() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a tool's title bar");
        Screens.type(screen, "Title", "Relight");
        assertEquals("Title bar shows: Relight", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatWentWrongTest {
    @Test
    public void anOfflineOnlineToolShowsTheAutoModeAlert() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show what went wrong");
        Screens.type(screen, null, "online tool offline; auto");
        assertEquals("NetworkError(errorType=NO_INTERNET_CONNECTION, toolMode=AUTO_MODE)\n"
                + "Alert: You are offline. Auto mode needs an internet connection.",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {
    @Test
    public void storesTheEventsAndHandsThemOutAsOneBatch() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Queue analytics events");
        Screens.type(screen, "Events, one JSON object a line", "{\"evtName\":\"open\"}\n{\"evtName\":\"save\"}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Batch 2: [{\"evtName\":\"open\"},{\"evtName\":\"save\"}]\nPending after it is sent: none", result);
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeavingFeedbackTest {
    @Test
    public void asksForFeedbackOnTheToolLeft() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Ask for feedback when leaving a tool");
        Screens.type(screen, "Tool left (SMOOTH, HEAL ...)", "retouch_object_removal");
        assertEquals("Feedback asked for: TOOL_REMOVE", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

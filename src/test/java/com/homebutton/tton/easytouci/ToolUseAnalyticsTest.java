package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolUseAnalyticsTest {
    @Test
    public void sendsTheToolUseEventWithItsSubtoolAndFace() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Report a tool's use to analytics");
        Screens.type(screen, null, "smooth, manual, 2, yes");
        String sent = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(sent, sent.startsWith("AnalyticsEvent(name=") && sent.endsWith("params={editor_sid=editor, overlay_session_id=, origin=home_screen, source=, "
                + "item=smooth, subtool=manual, is_default=true, face_index=2})"));
    }
}

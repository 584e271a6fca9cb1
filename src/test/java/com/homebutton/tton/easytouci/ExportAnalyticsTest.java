package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportAnalyticsTest {
    @Test
    public void aFailedManualSaveSendsAToolEventAndAnAutoSaveAPlainOne() throws Exception {
        String photo = PhotoTools.halfBlackPhoto().getPath();
        Activity screen = Screens.tap(Screens.launch(), "Report a tool's export to analytics");
        Screens.type(screen, null, photo + ", smooth, 3, 1, no, no");
        String sent = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(sent, sent.startsWith("Tool event for smooth: ") && sent.contains("name=smooth")
                && sent.contains("persistent=false") && sent.contains("ActionFlags(autoUsed=false, manualUsed=true)") && sent.contains("ImageSize(width=20, height=20)"));

        Screens.type(screen, null, photo + ", teeth_whiten, 0, 0, yes, no");
        sent = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(sent, sent.startsWith("Event: ") && sent.contains("name=teeth"));
    }
}

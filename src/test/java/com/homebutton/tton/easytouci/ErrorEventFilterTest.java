package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorEventFilterTest {
    @Test
    public void discardsAReportFromAReleaseStageThatIsNotEnabled() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Check an error report before it is sent");
        Screens.type(screen, "Error report JSON", "{\"app\":{\"releaseStage\":\"development\"},\"exceptions\":[{\"errorClass\":\"java.lang.IllegalStateException\"}]}");
        assertEquals("Discarded", Screens.texts(Screens.tap(screen, "Run")).get(3));
        Screens.type(screen, "Error report JSON", "{\"app\":{\"releaseStage\":\"production\"},\"exceptions\":[{\"errorClass\":\"java.lang.IllegalStateException\"}]}");
        assertEquals("Kept for sending", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

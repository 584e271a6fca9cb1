package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTemplateTest {
    @Test
    public void rendersThePayloadIntoTheTemplate() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a push notification's template");
        Screens.type(screen, "Template payload JSON", "{\"title\":\"Spring sale\",\"message\":\"Half off <b>today</b>\",\"subtitle\":\"Deals\"}");
        List<String> shown = Screens.texts(Screens.tap(screen, "Run"));
        assertEquals("Posted with its template: Spring sale", shown.get(3));
        assertEquals("Photo Studio", shown.get(4));
        assertEquals(List.of("Deals", "Spring sale", "Half off today"), shown.subList(6, 9));
        assertNotNull(shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(2).bigContentView);
    }
}

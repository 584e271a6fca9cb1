package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void postsTheNotificationWhoseTapOpensTheDeepLink() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a push notification");
        Screens.type(screen, "Payload JSON", "{\"campaign\":\"spring\",\"variant\":\"b\",\"deepLink\":\"studio://editor\"}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Posted: spring\nTap opens: button_index=-1, campaign=spring, deep_link=studio://editor, variant=b", result);
        Notification posted = shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("studio://editor", shadowOf(posted.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void showsNothingForAPayloadWithoutDeepLink() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a push notification");
        Screens.type(screen, "Payload JSON", "{\"campaign\":\"spring\",\"deepLink\":\"  \"}");
        assertEquals("Not shown, invalid: deepLink", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

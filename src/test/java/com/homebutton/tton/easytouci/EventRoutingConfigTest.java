package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventRoutingConfigTest {
    @Test
    public void readsTheServicesAndCustomEventRules() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read an event routing config");
        Screens.type(screen, "Routing config JSON", "{\"full_data_services\":[\"appsflyer\"],\"custom_events\":[{\"custom_event_name\":"
                + "\"big_purchase\",\"conditions\":[{\"key\":\"amount\",\"values\":[\"100\",\"500\"]}],\"services\":[\"clevertap\"]}]}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("(?s).*\\[appsflyer].*big_purchase.*amount.*\\[100, 500].*\\[clevertap].*"));
    }
}

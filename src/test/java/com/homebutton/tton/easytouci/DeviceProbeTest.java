package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceProbeTest {
    @Test
    public void addsTheCapabilitiesOfTheFlagsThatAreOnAndRestoresThemFromTheSavedJson() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Probe the device for AR effects");
        Screens.type(screen, null, "PRIMARY 13914 14654");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        JSONObject probe = new JSONObject(result.substring(0, result.lastIndexOf('\n')));
        List<String> shown = new ArrayList<>();
        for (Iterator<String> keys = probe.keys(); keys.hasNext(); ) {
            Object value = probe.get(keys.next());
            shown.add(value instanceof JSONArray ? ((JSONArray) value).length() + " capabilities"
                    : value instanceof JSONObject ? ((JSONObject) value).length() + " bounds" : value.toString());
        }
        // The eight every device reports and one for each flag; no GL here, so the camera's facing is not known.
        assertEquals("[10 capabilities, 2 bounds, 2 bounds, UNKNOWN]", shown.toString());
        assertEquals("Restored from it: true", result.substring(result.lastIndexOf('\n') + 1));
    }
}

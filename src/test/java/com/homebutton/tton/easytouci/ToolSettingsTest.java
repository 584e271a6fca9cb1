package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolSettingsTest {
    @Test
    public void readsTheHeaderTitleAndSubtitleFromTheSessionSettings() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a tool's tutorial header");
        Screens.type(screen, null, "Smooth your skin");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.contains("text=Smooth your skin, color=ffffffff, fontSize=36.0")
                && result.contains("subtitle=") && result.contains("fontSize=15.0"));
    }

    @Test
    public void readsTheModelEndpointAndItsParameters() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read the AI model config");
        Screens.type(screen, null, "{\"endpoint\":\"https://models.example/v2\",\"newModelEnabled\":true,"
                + "\"params\":{\"version\":\"7\",\"model\":\"portrait-hd\",\"privacy_policy_url\":\"https://example.org/privacy\"}}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.contains("https://models.example/v2") && result.contains("true") && result.contains("portrait-hd")
                && result.contains("https://example.org/privacy"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashGuardTest {
    @Test
    public void aRuleThatThrowsQuarantinesTheFilterAndSavesAShieldReport() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Guard against a failing filter rule");
        Screens.type(screen, "Value and its allowed pattern", "abc [a-");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("Parameter kept: false\nFilter quarantined: true\nCrash reports: shield_log_\\d+\\.json"));
    }
}

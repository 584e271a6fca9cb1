package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiometricCheckTest {
    @Test
    public void reportsTheStatusForTheAuthenticatorsAskedFor() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Check whether biometrics can be used");
        Screens.type(screen, "Authenticators: strong, weak, credential", "weak, credential");
        assertEquals("Status: 0", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretBoxTest {
    @Test
    public void sealsTheMessageAndOpensItAgain() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Seal and open a secret box");
        Screens.type(screen, "Message", "meet at noon");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("Sealed: [0-9a-f]{56}\nOpened: meet at noon"));
    }
}

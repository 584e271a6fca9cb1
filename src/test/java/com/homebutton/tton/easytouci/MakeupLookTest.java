package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeupLookTest {
    @Test
    public void turnsEachCategoryOfTheLookIntoAMakeupSetRequest() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Apply a makeup look");
        Screens.type(screen, null, "{\"categories\":[{\"name\":\"lips\",\"effectName\":\"lipstick\",\"json\":\"lips/look.json\",\"fade\":60,\"color\":\"c0392b\"},"
                + "{\"name\":\"eyes\",\"effectName\":\"eyeliner\",\"json\":\"eyes/look.json\",\"fade\":35}]}");
        String[] requests = Screens.texts(Screens.tap(screen, "Run")).get(3).split("\n");
        assertTrue(requests[0], requests.length == 2 && requests[0].contains("lipstick") && requests[0].contains("lips/look.json")
                && requests[0].contains("MAKEUP_SET") && requests[0].contains("60") && requests[0].contains(Integer.toString(0xffc0392b)));
        assertTrue(requests[1], requests[1].contains("eyeliner") && requests[1].contains("35") && !requests[1].contains("CacheSource"));
    }
}

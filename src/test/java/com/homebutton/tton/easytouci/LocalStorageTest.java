package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    @Test
    public void keepsEachRecordUnderItsName() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Keep a record in local storage");
        Screens.type(screen, "Name, then its JSON", "pen {\"colour\":\"blue\"}");
        Screens.tap(screen, "Run");
        Screens.type(screen, "Name, then its JSON", "cup {\"size\":2}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.matches("\\{cup=\\{.*\"size\":2.*\\}, pen=\\{.*\"colour\":\"blue\".*\\}\\}"));
    }
}

package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void launcherStartsWithItsApplicationAndShowsTheHomeScreen() throws Exception {
        Activity home = Screens.launch();
        assertTrue(home.getApplication() instanceof StudioApplication);
        assertTrue(home instanceof HomeActivity);
        assertTrue(Screens.texts(home).contains("Photo Studio"));
    }
}

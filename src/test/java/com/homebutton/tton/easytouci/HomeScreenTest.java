package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.facebook.perf.background.BackgroundStartupDetector;
import garteto.analytics6.CleverTapTracker;
import garteto.analytics6.LoggingAnalyticsTracker;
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

        StudioApplication app = (StudioApplication) home.getApplication();
        assertTrue(app.analyticsSinks.get(0) instanceof LoggingAnalyticsTracker);
        // The CleverTap sink reads its account from the build; this build names none, so it only logs.
        assertNull(((CleverTapTracker) app.analyticsSinks.get(1)).getCleverTapApi());
        assertSame(BackgroundStartupDetector.backgroundStartupDetector, app.startupDetector);
        // The detector is the process's: the first start in this process decided the cold-start mode.
        assertTrue(BackgroundStartupDetector._coldStartMode >= 1 && BackgroundStartupDetector.isBackgroundState != null);
        for (int i = 0; i < 50 && app.getAnrReports().isEmpty(); i++) Thread.sleep(20);
        assertEquals(0, (int) app.getAnrReports().get(0));
    }
}

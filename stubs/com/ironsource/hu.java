// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service); c(...), the test suite's banner step, does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

public class hu {
    public static void c(TestSuiteActivity activity, LevelPlayBannerAdView banner) {
    }
}

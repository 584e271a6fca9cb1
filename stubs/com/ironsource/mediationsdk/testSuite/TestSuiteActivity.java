// Stand-in for the ironSource/LevelPlay ad mediation SDK's test suite screen (an ad service): a plain Activity.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
}

// Stand-in for the ironSource/LevelPlay ad mediation SDK's test suite screen (an ad service): a plain type.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity {
}

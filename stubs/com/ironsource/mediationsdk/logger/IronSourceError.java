// Stand-in for the ironSource/LevelPlay ad mediation SDK's error (an ad service): a plain value.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}

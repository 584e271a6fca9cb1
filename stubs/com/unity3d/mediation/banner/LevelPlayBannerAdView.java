// Stand-in for the LevelPlay ad mediation SDK's banner view (an ad service): a plain type.
package com.unity3d.mediation.banner;

public class LevelPlayBannerAdView {
}

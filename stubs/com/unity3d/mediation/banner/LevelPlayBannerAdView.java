// Stand-in for the LevelPlay ad mediation SDK's banner view (an ad service): a plain, empty FrameLayout.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class LevelPlayBannerAdView extends FrameLayout {
    public LevelPlayBannerAdView(Context context) {
        super(context);
    }
}

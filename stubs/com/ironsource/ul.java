// Stand-in for the ironSource/LevelPlay ad mediation SDK's shrunk initializer (an ad service): starts nothing.
package com.ironsource;

import android.content.Context;

import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public class ul {
    public static final ul b = new ul();

    /** Initialising ads is not available here, so the request is left unanswered. */
    public void c(LevelPlayInitRequest request, kr config, Context context, ib environment, LevelPlayInitListener listener) {
    }
}

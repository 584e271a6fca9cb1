// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service); l(...), a posted ad step, does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class dl {
    public static void l(dl listener, LevelPlayAdInfo info) {
    }
}

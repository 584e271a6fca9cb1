// Stand-in for the LevelPlay ad mediation SDK's init callback (an ad service).
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}

// Stand-in for the LevelPlay ad mediation SDK's ad info (an ad service): a plain value.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}

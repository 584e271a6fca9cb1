// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service): a plain value.
package com.ironsource;

public class qr {
}

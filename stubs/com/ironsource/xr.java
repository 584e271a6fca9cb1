// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service); f(...), a posted step, does nothing.
package com.ironsource;

public class xr {
    public static void f(kr source, qr target) {
    }
}

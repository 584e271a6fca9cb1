// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service); its shared a.c(...) does nothing.
package com.ironsource;

public class yr {
    public static final yr a = new yr();

    public void c(qr target, mr value) {
    }
}

// Stand-in for a shrunk type of the ironSource/LevelPlay ad mediation SDK (an ad service); b(...), a posted error step, does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class e7 {
    public static void b(e7 listener, IronSourceError error) {
    }
}

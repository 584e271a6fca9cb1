// Stand-in for a shrunk type of the InMobi ads SDK (an ad service); x(...), its posted ad-loaded step, does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class d8 {
    public static void x(d8 ad, AdMetaInfo info) {
    }
}

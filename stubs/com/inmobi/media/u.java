// Stand-in for the InMobi ads SDK's shrunk u type (an ad service): its posted step does nothing here.
package com.inmobi.media;

public class u {
    /** Ads are not served here, so the step with [value] on [target] is left undone. */
    public static void b(int value, q1 target) {
    }
}

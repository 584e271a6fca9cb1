// Stand-in for the media player library's timeline (a fork that no registry serves): its window and period counts.
package com.facebook.android.exoplayer2;

public abstract class Timeline {
    /** The number of windows. */
    public abstract int A00();

    /** The number of periods. */
    public abstract int A01();
}

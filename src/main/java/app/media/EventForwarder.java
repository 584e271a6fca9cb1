/*
 * Implements OwnerLifecycleListener so that each of the four lifecycle callbacks only checks that
 * its Identity argument is not null and otherwise does nothing. Equality and the hash code depend
 * only on the wrapped EventTracker. Two forwarders over equal trackers therefore count as the same
 * listener, for example when one is looked up or removed in a collection.
 */
package app.media;

public final class EventForwarder implements OwnerLifecycleListener {
    private static short[] encodedChars = {2063, 2052, 2061, 2050, 2050, 2057, 2048, 2124, 2049, 2073, 2079, 2072, 2124, 2050, 2051, 2072, 2124, 2062, 2057, 2124, 2050, 2073, 2048, 2048, 2555, 2544, 2553, 2550, 2550, 2557, 2548, 2488, 2549, 2541, 2539, 2540, 2488, 2550, 2551, 2540, 2488, 2554, 2557, 2488, 2550, 2541, 2548, 2548, 3967, 3956, 3965, 3954, 3954, 3961, 3952, 3900, 3953, 3945, 3951, 3944, 3900, 3954, 3955, 3944, 3900, 3966, 3961, 3900, 3954, 3945, 3952, 3952, 5751, 5756, 5749, 5754, 5754, 5745, 5752, 5684, 5753, 5729, 5735, 5728, 5684, 5754, 5755, 5728, 5684, 5750, 5745, 5684, 5754, 5729, 5752, 5752};

    /**
     * XORs encodedChars[start..end) with xorMask into a new string. Each callback below uses its
     * own 24-entry slice and mask.
     */
    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    /**
     * The class's only state, read just by equals and hashCode.
     */
    public final EventTracker tracker;

    public EventForwarder(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    @Override // app.media.OwnerLifecycleListener
    public final void onCreated(Identity identity) {
        // The second argument is the name that the check reports, built from entries 0 to 24.
        Preconditions6.checkNotNullParameter(identity, decryptString(0, 24, 2156));
    }

    @Override // app.media.OwnerLifecycleListener
    public final void onDestroyed(Identity identity) {
        Preconditions6.checkNotNullParameter(identity, decryptString(24, 48, 2456));
    }

    @Override // app.media.OwnerLifecycleListener
    public final void onStarted(Identity identity) {
        Preconditions6.checkNotNullParameter(identity, decryptString(48, 72, 3868));
    }

    @Override // app.media.OwnerLifecycleListener
    public final void onStopped(Identity identity) {
        Preconditions6.checkNotNullParameter(identity, decryptString(72, 96, 5652));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.tracker.equals(((EventForwarder) obj).tracker);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Consistent with equals: equal trackers give equal hashes.
        return this.tracker.hashCode();
    }
}

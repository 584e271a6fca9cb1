/*
 * Ties the release of a ServiceConnector to sync: the first sync disconnects it and clears active,
 * and later calls skip the disconnect. finalize repeats that release, with a warning, if the
 * object is collected while still active. The flag is only read and written under lock2, so
 * concurrent sync calls cannot both disconnect.
 */
package app.media;

import android.util.Log;

public final class AutoReleaseGuard extends ParcelPointLoader {
    private static short[] encodedStrings = {7518, 7551, 7548, 7547, 7535, 7542, 7534, 7482, 7545, 7541, 7540, 7529, 7534, 7528,
            7535, 7545, 7534, 7541, 7528, 7482, 7545, 7547, 7542, 7542, 7551, 7550, -8202, -8239, -8237, -8235, -8204,
            -8235, -8252, -8235, -8237, -8252, -8225, -8254, -1728, -1689, -1691, -1693, -1726, -1693, -1678, -1693,
            -1691, -1678, -1687, -1676, -1754, -1679, -1689, -1675, -1754, -1688, -1687, -1678, -1754, -1676, -1693,
            -1686, -1693, -1689, -1675, -1693, -1694, -1754, -1679, -1681, -1678, -1682, -1754, -1728, -1689, -1691,
            -1693, -1726, -1693, -1678, -1693, -1691, -1678, -1687, -1676, -1752, -1676, -1693, -1686, -1693, -1689,
            -1675, -1693, -1746, -1745};
    public final WaitList waiters = new WaitList();
    public final Object lock2 = CollectionFactory.newLock();
    public boolean active = true;
    public final ServiceConnector connector;

    /**
     * Rebuilds a string by XORing each stored value in [start, end) with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public AutoReleaseGuard() {
        throw SharedHelpers.unsupportedOperation(decode(0, 26, 7450));
    }

    public AutoReleaseGuard(ServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void sync() {
        // The superclass sync runs on every call, including after release; only the disconnect is
        // gated by active.
        super.sync();
        synchronized (this.lock2) {
            if (this.active) {
                ((BaseServiceClient) this.connector).disconnect();
                this.active = false;
            }
        }
    }

    @Override
    public final void finalize() {
        synchronized (this.lock2) {
            if (this.active) {
                // Still connected when collected: warn and release now
                Log.w(decode(26, 38, -8272), decode(38, 95, -1786));
                // sync takes lock2 again; Java monitors are reentrant, so this nested acquire does
                // not block.
                sync();
            }
        }
    }
}

/*
 * Handles a broadcast for a single decoded intent action. On each receipt it first checks
 * connectivity: when offline it logs a warning and stops, and when online it calls onNetworkChange
 * on every listener in the shared registry, in iteration order.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkChangeReceiver implements BroadcastHandler {
    /**
     * Entries 0 to 43 give the intent action (key 1691), and entries 44 to 114 give the offline
     * warning (key 5614).
     */
    private static short[] encodedChars = new short[]{1786, 1781, 1791, 1769, 1780, 1778, 1791, 1717, 1781, 1790, 1775, 1717, 1784, 1780, 1781, 1781, 1717, 1737, 1758, 1736, 1743, 1737, 1746, 1752, 1743, 1732, 1753, 1754, 1752, 1744, 1756, 1737, 1748, 1742, 1749, 1759, 1732, 1752, 1747, 1754, 1749, 1756, 1758, 1759, 5548, 5519, 5517, 5509, 5513, 5532, 5505, 5531, 5504, 5514, 5564, 5515, 5533, 5530, 5532, 5511, 5517, 5530, 5511, 5505, 5504, 5539, 5519, 5504, 5519, 5513, 5515, 5532, 5589, 5582, 5532, 5515, 5517, 5515, 5511, 5528, 5515, 5514, 5582, 5515, 5528, 5515, 5504, 5530, 5582, 5505, 5504, 5582, 5531, 5504, 5533, 5531, 5534, 5534, 5505, 5532, 5530, 5515, 5514, 5582, 5537, 5565, 5582, 5528, 5515, 5532, 5533, 5511, 5505, 5504, 5568};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Shared with whoever owns the registry; listeners added there after construction are still
     * notified.
     */
    public final ListenerRegistry listeners;

    public NetworkChangeReceiver(ListenerRegistry registry) {
        this.listeners = registry;
    }

    @Override
    public ArrayList getIntentFilters() {
        // A one-element array is converted to the list the handler framework expects.
        IntentFilter[] filters = new IntentFilter[1];
        String action = decodeChars(0, 44, 1691);
        filters[0] = new IntentFilter(action);
        return FilterFactory.toArrayList(filters);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ListenerRegistry listeners = this.listeners;
        // When there is no connection, no listener is called for that broadcast.
        if (!NetworkCheck.isConnected()) {
            Log.w(decodeChars(44, 115, 5614));
            return;
        }
        // A null listener list fails in nonNull, and an exception from one listener skips those
        // after it.
        Iterable listenerIterable = (Iterable) SharedChecks.nonNull(listeners.listeners);
        Iterator iterator = listenerIterable.iterator();
        while (iterator.hasNext()) {
            ReceiverListener listener = (ReceiverListener) iterator.next();
            listener.onNetworkChange();
        }
    }
}

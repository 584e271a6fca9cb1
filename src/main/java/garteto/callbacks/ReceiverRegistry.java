/*
 * Keeps a set of listeners and one EventReceiver registered on the application context with a
 * fixed IntentFilter, so that broadcasts arrive only while at least one listener exists.
 * addListener changes the set and calls updateReceiver while holding this object's monitor, the
 * same monitor EventReceiver locks when notifying.
 */
package garteto.callbacks;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.internal.G;

import java.util.HashSet;

import garteto.registration.RegistrationListener;

public abstract class ReceiverRegistry {

    private static short[] encodedStrings =
            {8555, 8572, 8574, 8560, 8554, 8557, 8572, 8555, 8533, 8560, 8554, 8557, 8572, 8567, 8572, 8555};
    public final IntentFilter filter;

    public final Context context;
    /**
     * Raw set; adding the same listener twice keeps a single entry.
     */
    public final HashSet listeners;

    public final TaggedLogger logger;
    public EventReceiver receiver;

    public ReceiverRegistry(TaggedLogger logger, IntentFilter filter, Context context) {
        listeners = new HashSet<>();
        receiver = null;
        this.logger = logger;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }


    public final void addListener(RegistrationListener listener) {
        synchronized (this) {
            logger.logInfo(decode(0, 16, 8473));
            listeners.add(listener);
            // Re-checked after every add, so the first listener triggers registration.
            updateReceiver();
        }
    }

    // Registers the receiver while there are listeners and unregisters it once there are none
    public final void updateReceiver() {
        HashSet listeners = this.listeners;
        // The null check on receiver keeps later listeners from registering a second receiver.
        if (!listeners.isEmpty() && receiver == null) {
            receiver = new EventReceiver(this);
            if (Build.VERSION.SDK_INT >= 33) {
                // On SDK 33 or newer, registration goes through G.m instead of registerReceiver.
                G.m(context, receiver, filter);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        // addListener always leaves the set non-empty, so this runs only for a caller that has
        // already emptied listeners.
        if (listeners.isEmpty() && (receiver != null)) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

}

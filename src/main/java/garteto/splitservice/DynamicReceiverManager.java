/*
 * Keeps a set of session listeners and holds one InstallBroadcastReceiver registered with the
 * context while listeners exist or keepRegistered is set. addListener adds a listener and then
 * calls updateReceiverRegistration. The receiver calls back into this owner, and notifyListeners
 * passes each SessionState to a snapshot of the listeners. Whether the receiver field is null
 * decides if the next update registers a new receiver or unregisters the current one.
 */
package garteto.splitservice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;

import garteto.Pf.ConnectionListener;
import garteto.Uf.SessionListener;
import garteto.Uf.SessionState;

public abstract class DynamicReceiverManager {
    private static short[] encodedText = {7678, 7657, 7659, 7653, 7679, 7672, 7657, 7678, 7616, 7653, 7679, 7672, 7657, 7650, 7657, 7678, 9274, 9229, 9231, 9217, 9243, 9244, 9229, 9242, 9229, 9228, 9288, 9272, 9220, 9225, 9233, 9288, 9259, 9223, 9242, 9229, 9288, 9220, 9217, 9243, 9244, 9229, 9222, 9229, 9242, 9288, 9243, 9216, 9223, 9245, 9220, 9228, 9288, 9222, 9223, 9244, 9288, 9226, 9229, 9288, 9222, 9245, 9220, 9220, 9286};
    public final Context context;
    public final IntentFilter intentFilter;
    /**
     * Volatile, so a write from another thread is seen by the next updateReceiverRegistration
     * call.
     */
    public volatile boolean keepRegistered = false;
    public final SplitServiceLogger logger;
    /**
     * A raw set, so adding the same listener twice keeps one entry. notifyListeners casts every
     * element to ConnectionListener, so each one must be of that type.
     */
    public final HashSet listeners = new HashSet();
    public InstallBroadcastReceiver receiver = null;

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public DynamicReceiverManager(SplitServiceLogger logger, IntentFilter intentFilter, Context context) {
        this.logger = logger;
        this.intentFilter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final synchronized void addListener(SessionListener listener) {
        this.logger.logInfo(decodeText(0, 16, 7564), new Object[0]);
        String message = decodeText(16, 65, 9320);
        if (listener != null) {
            this.listeners.add(listener);
            updateReceiverRegistration();
        } else {
            // A null listener is rejected before anything is added or registered.
            throw new NullPointerException(message);
        }
    }

    public final synchronized void notifyListeners(SessionState sessionState) {
        // Iterates over a copy, so a listener that adds listeners during its callback does not
        // break the loop with a ConcurrentModificationException.
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onStateUpdate(sessionState);
        }
    }

    // The receiver stays registered while there are listeners or keepRegistered is set.
    public final void updateReceiverRegistration() {
        // Registers only when no receiver exists, so repeated calls never register a second one.
        // Both branches below register the same receiver and filter; which branch runs depends on
        // API level 33.
        if ((this.keepRegistered || !this.listeners.isEmpty()) && this.receiver == null) {
            InstallBroadcastReceiver installBroadcastReceiver = new InstallBroadcastReceiver(this);
            this.receiver = installBroadcastReceiver;
            if (Build.VERSION.SDK_INT >= 33) {
                com.facebook.internal.F.j(this.context, installBroadcastReceiver, this.intentFilter);
            } else {
                this.context.registerReceiver(installBroadcastReceiver, this.intentFilter);
            }
        }
        // The field is cleared after unregistering so that a later call can register a fresh
        // receiver. The null check skips unregistering when nothing is registered, which Android
        // would reject with IllegalArgumentException.
        if (!this.keepRegistered && this.listeners.isEmpty()) {
            InstallBroadcastReceiver registered = this.receiver;
            if (registered != null) {
                this.context.unregisterReceiver(registered);
                this.receiver = null;
            }
        }
    }
}

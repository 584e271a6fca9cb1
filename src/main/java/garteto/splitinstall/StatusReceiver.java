/*
 * Receives install status broadcasts through its superclass, registered for one intent action
 * rebuilt from the table, and passes session states to two groups of listeners. getInstance keeps
 * a single, lazily created instance for the process. dispatchState delivers each state to this
 * class's own listeners before the superclass's listeners.
 */
package garteto.splitinstall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.zzo;

import java.util.Iterator;
import java.util.LinkedHashSet;

import garteto.splitservice.DynamicReceiverManager;
import garteto.splitservice.SplitServiceLogger;

public final class StatusReceiver extends DynamicReceiverManager
{
    public static StatusReceiver instance;
    private static short[] encoded = { 7176, 7211, 7223, 7218, 7215, 7186, 7221, 7208, 7215, 7226, 7223, 7223, 7191, 7218, 7208, 7215, 7230, 7221, 7230, 7209, 7177, 7230, 7228, 7218, 7208, 7215, 7209, 7202, 3466, 3462, 3460, 3527, 3470, 3462, 3462, 3470, 3461, 3468, 3527, 3464, 3463, 3469, 3483, 3462, 3456, 3469, 3527, 3481, 3461, 3464, 3472, 3527, 3466, 3462, 3483, 3468, 3527, 3482, 3481, 3461, 3456, 3485, 3456, 3463, 3482, 3485, 3464, 3461, 3461, 3527, 3483, 3468, 3466, 3468, 3456, 3487, 3468, 3483, 3527, 3514, 3481, 3461, 3456, 3485, 3488, 3463, 3482, 3485, 3464, 3461, 3461, 3516, 3481, 3469, 3464, 3485, 3468, 3488, 3463, 3485, 3468, 3463, 3485, 3514, 3468, 3483, 3487, 3456, 3466, 3468 };
    public final zzo installer;
    public final Handler mainHandler;
    public final LinkedHashSet listeners2;
    
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(StatusReceiver.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public StatusReceiver(final Context context, final zzo installer) {
        super(new SplitServiceLogger(decode(0, 28, 7259)), new IntentFilter(decode(28, 110, 3561)), context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners2 = new LinkedHashSet();
        this.installer = installer;
    }
    
    /**
     * Only the first caller's context is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized StatusReceiver getInstance(final Context context) {
        if (StatusReceiver.instance == null) {
            StatusReceiver.instance = new StatusReceiver(context, zzo.zza);
        }
        return StatusReceiver.instance;
    }
    
    public final void dispatchState(final SessionStateImpl sessionStateImpl) {
        synchronized (this) {
            // Iterates a copy, so a change to listeners2 during a callback doesn't break the loop.
            // Every element must be a Describable, or a ClassCastException is thrown.
            final Iterator<Describable> iterator = new LinkedHashSet<Describable>(this.listeners2).iterator();
            while (iterator.hasNext()) {
                iterator.next().onStateUpdate(sessionStateImpl);
            }
            // Runs after the local loop and still under the lock, so these listeners see the state
            // only after all listeners2 entries have.
            this.notifyListeners(sessionStateImpl);
        }
    }
}

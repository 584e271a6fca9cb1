/*
 * Holds the state of one binding to an Android service: the context and intent used to bind, the
 * bound interface and its connection, a death recipient, a reference count, and the pending tasks
 * and requests. failAllPending fails every waiting request with a remote exception and then
 * empties the set, so each waiting caller sees one failure. getHandler lazily starts one looper
 * thread per fixed name and hands out its Handler. The thread is shared by all instances through
 * the static handler map.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActiveSession {
    /**
     * Shared by every instance and keyed by thread name. getHandler holds this map's monitor for
     * both the lookup and the insert, so two callers cannot start two threads for the same name.
     */
    public static final Map sHandlers = CollectionFactory.newHashMap();
    public final WeakReference ownerRef;
    public boolean bound;
    public final TagLogger logger;
    public final List pendingTasks = SharedHelpers.newList();
    public final Set pendingRequests = CollectionFactory.newSet();
    public final AtomicInteger refCount = ArrayUtil.newAtomicInteger();
    public final Object lock = CollectionFactory.newObject();
    /**
     * Built with this instance, so a binder death notification reaches the session that created
     * the recipient.
     */
    public final IBinder.DeathRecipient deathRecipient = new SessionDeathRecipient(this);
    public final Context context;
    public final Intent bindIntent;
    public IInterface service;
    public ServiceConnection connection;
    private static short[] encodedStrings = {-7308, -7304, -7302, -7367, -7312, -7304, -7304, -7312, -7301, -7310, -7367, -7306, -7303, -7309, -7323, -7304, -7298, -7309, -7367, -7311, -7298, -7303, -7324, -7300, -7314, -7367, -7298, -7303, -7306, -7321, -7321, -7323, -7310, -7327, -7298, -7310, -7328, -7324, -7310, -7323, -7327, -7298, -7308, -7310, -7367, -7330, -7303, -7338, -7321, -7321, -7355, -7310, -7327, -7298, -7310, -7328, -7356, -7310, -7323, -7327, -7298, -7308, -7310, -9033, -9029, -9031, -8966, -9037, -9029, -9029, -9037, -9032, -9039, -8966, -9035, -9030, -9040, -9050, -9029, -9027, -9040, -8966, -9038, -9027, -9030, -9049, -9025, -9043, -8966, -9027, -9030, -9035, -9052, -9052, -9050, -9039, -9054, -9027, -9039, -9053, -9049, -9039, -9050, -9054, -9027, -9033, -9039, -8966, -9059, -9030, -9067, -9052, -9052, -9082, -9039, -9054, -9027, -9039, -9053, -9081, -9039, -9050, -9054, -9027, -9033, -9039};

    // XOR-decodes the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xor) {
        char[] out = new char[end - start];
        int i = 0;
        while (i < end - start) {
            out[i] = (char) (encodedStrings[start + i] ^ xor);
            i++;
        }
        return new String(out);
    }

    /**
     * Uses trySetException, so a task that was already completed elsewhere is left as it is
     * instead of throwing.
     */
    public static final void failAllPending(ActiveSession activeSession) {
        Set set = activeSession.pendingRequests;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((TaskCompletionSource) it.next()).trySetException(AndroidUtils.newRemoteException(decodeString(0, 63, -7401)));
        }
        // Cleared only after the loop, because removing entries from the set while this iterator
        // walks it would throw ConcurrentModificationException.
        set.clear();
    }

    public final Handler getHandler() {
        Map map = sHandlers;
        synchronized (map) {
            String threadName = decodeString(63, 126, -9004);
            // The check and the put run under the same lock. The first call starts the looper
            // thread, and every later call reuses the stored Handler.
            if (!map.containsKey(threadName)) {
                Looper startLooperThread = AndroidUtils.startLooperThread(threadName, 10);
                map.put(threadName, new Handler(startLooperThread));
            }
            return (Handler) map.get(threadName);
        }
    }

    public ActiveSession(Context context, Intent intent, TagLogger tagLogger) {
        this.context = context;
        this.logger = tagLogger;
        this.bindIntent = intent;
        // The owner reference starts out holding nothing.
        this.ownerRef = ArrayFactory.newWeakReference(null);
    }
}

/*
 * Holds the state for one connection to a bound service: context, intent, logger, binder,
 * connected flag and the collections of pending requests and tasks. getHandler starts one
 * HandlerThread per service name on first use and caches its Handler in a static map, so every
 * bridge with the same name posts work to the same thread. failPendingTasks runs under the
 * bridge's lock and fails and forgets every outstanding TaskCompletionSource with a
 * RemoteException naming the service.
 */
package garteto.remote2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceBridge {
    private static short[] $ = {16, 28, 30, 93, 20, 28, 28, 20, 31, 22, 93, 18, 29, 23, 1, 28, 26, 23, 93, 21, 26, 29,
            0, 24, 10, 93, 26, 29, 18, 3, 3, 1, 22, 5, 26, 22, 4, 0, 22, 1, 5, 26, 16, 22, 93, 58, 29, 50, 3, 3, 33, 22,
            5, 26, 22, 4, 32, 22, 1, 5, 26, 16, 22, 8564, 8558, 8564, 8470, 8509, 8506, 8496, 8497, 8486, 8564, 8508,
            8501, 8487, 8564, 8496, 8509, 8497, 8496, 8570};
    /**
     * Shared across all instances and guarded by synchronizing on the map itself; entries are
     * added but not removed by this class.
     */
    public static final HashMap<String, Handler> handlers = new HashMap();
    public ConnectionListener connection;
    public final ArrayList pendingConnectRequests;
    public boolean connected;
    public final Context context;
    public final String serviceName;
    /**
     * Set to null, with connected set to false, by UnbindTask after it unlinks the death
     * recipient.
     */
    public RemoteService connectionBinder;
    public final BridgeLogger logger;
    public final DeathRecipient deathRecipient;
    public final AtomicInteger restartCount;
    public final Intent intent;
    /**
     * Monitor guarding pendingTasks in failPendingTasks.
     */
    public final Object lock;
    public final WeakReference owner;
    public final HashSet<TaskCompletionSource> pendingTasks;

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public ServiceBridge(Context context, BridgeLogger logger, Intent intent) {
        this.pendingConnectRequests = new ArrayList();
        this.pendingTasks = new HashSet();
        this.lock = new Object();
        this.deathRecipient = new DeathRecipient(this);
        this.restartCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        // The service name comes from a fixed table entry, not from the intent, so every bridge
        // uses the same handler key.
        this.serviceName = $(0, 63, 115);
        this.intent = intent;
        this.owner = new WeakReference<>(null);
    }

    // One handler thread is shared per service name.
    public final Handler getHandler() {
        HashMap<String, Handler> map = handlers;

        synchronized (map) {
            if (!map.containsKey(serviceName)) {
                // The second argument is passed to HandlerThread as its thread priority; the
                // thread is started before getLooper is called so that a looper exists.
                HandlerThread handlerThread = new HandlerThread(serviceName, 10);
                handlerThread.start();
                map.put(serviceName, new Handler(handlerThread.getLooper()));
            }
            Handler handler = map.get(serviceName);
            return handler;
        }
    }

    public final void failPendingTasks() {
        synchronized (lock) {
            for (TaskCompletionSource taskCompletionSource : pendingTasks) {
                // trySetException leaves tasks that have already completed untouched instead of
                // throwing.
                taskCompletionSource.trySetException(new RemoteException(String.valueOf(serviceName).concat($(63, 82, 8532))));
            }
            // Clearing after the loop, still under the lock, avoids changing the set while it is
            // being iterated.
            pendingTasks.clear();
        }
    }
}

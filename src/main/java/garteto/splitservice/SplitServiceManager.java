/*
 * Owns the binding to the remote split service and the state around it. runOrBind sends each
 * request one of three ways: it runs it at once, queues it in pendingRequests while a bind is in
 * flight, or starts a bind. ConnectedRequest drains that queue, and DisconnectedRequest and
 * UnbindRequest reset the connection fields. pendingTasks holds completion sources that
 * failPending rejects on teardown. activeCount counts outstanding BindRequests so unbinding waits
 * for the last one. Handlers are shared through a static map keyed by packageName, so all managers
 * with the same packageName post to one background thread.
 */
package garteto.splitservice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.internal.zzag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import garteto.callbacks.BinderDeathListener;
import garteto.splitinstall.RemoteSyncClient;
import garteto.splitinstall.SendBundlesTask;

public final class SplitServiceManager
{
    private static short[] encoded = {2918, 2885, 2905, 2908, 2881, 2940, 2907, 2886, 2881, 2900, 2905, 2905, 2918, 2896,
            2887, 2883, 2908, 2902, 2896, 6972, 6939, 6940, 6913, 6940, 6932, 6913, 6928, 6997, 6935, 6940, 6939, 6929,
            6940, 6939, 6930, 6997, 6913, 6938, 6997, 6913, 6941, 6928, 6997, 6918, 6928, 6919, 6915, 6940, 6934, 6928,
            7003, 5262, 5289, 5281, 5284, 5293, 5292, 5352, 5308, 5287, 5352, 5290, 5281, 5286, 5292, 5352, 5308, 5287,
            5352, 5308, 5280, 5293, 5352, 5307, 5293, 5306, 5310, 5281, 5291, 5293, 5350, 1038, 1080, 1072, 1069, 1072,
            1079, 1086, 1145, 1069, 1078, 1145, 1083, 1072, 1079, 1085, 1145, 1069, 1078, 1145, 1069, 1073, 1084, 1145,
            1066, 1084, 1067, 1071, 1072, 1082, 1084, 1143, 7045, 7071, 7045, 7143, 7116, 7115, 7105, 7104, 7127, 7045,
            7117, 7108, 7126, 7045, 7105, 7116, 7104, 7105, 7051};
    /**
     * Shared by all instances and guarded by synchronizing on the map itself in getHandler.
     */
    public static final HashMap handlers;
    public final SplitServiceLogger logger;
    public final String packageName;
    public final Context context;
    /**
     * Runnables waiting for a connection; added by runOrBind and drained by ConnectedRequest or
     * failed in runOrBind when bindService refuses.
     */
    public final ArrayList pendingRequests;
    public final BinderDeathListener deathRecipient;
    /**
     * Number of BindRequests not yet matched by an UnbindRequest; the unbind happens only when it
     * drops to zero.
     */
    public final AtomicInteger activeCount;
    public final WeakReference hostRef;
    /**
     * Guards pendingTasks and the activeCount transitions in BindRequest and UnbindRequest.
     */
    public final Object lock;
    public final HashSet pendingTasks;
    /**
     * True from the bindService call until ConnectedRequest or DisconnectedRequest runs, meaning a
     * connection is pending.
     */
    public boolean bound;
    public ISplitService service;
    public ManagerServiceConnection connection;
    
    static {
        handlers = new HashMap();
    }

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public SplitServiceManager(final Context context, final SplitServiceLogger splitServiceLogger) {
        final SplitServiceLogger sharedLogger = RemoteSyncClient.logger;
        this.pendingRequests = new ArrayList();
        this.pendingTasks = new HashSet();
        this.lock = new Object();
        this.deathRecipient = new BinderDeathListener(this, 1);
        this.activeCount = new AtomicInteger(0);
        this.context = context;
        this.logger = splitServiceLogger;
        // Fixed value from the encoded table; it keys the handlers map and names the handler
        // thread.
        this.packageName = decode(0, 19, 2869);
        this.hostRef = new WeakReference<>(null);
    }
    
    /**
     * Three states: with no service and no bind pending it queues the task and binds; with a bind
     * pending it only queues; with a service present it runs the task on the calling thread.
     */
    public static void runOrBind(final SplitServiceManager splitServiceManager, final SendBundlesTask e) {
        if (splitServiceManager.service == null && !splitServiceManager.bound) {
            splitServiceManager.logger.logInfo(decode(19, 51, 7029), new Object[0]);
            splitServiceManager.pendingRequests.add(e);
            splitServiceManager.connection = new ManagerServiceConnection(splitServiceManager);
            // bound is set before bindService so a request arriving during the call is queued
            // rather than starting a second bind.
            splitServiceManager.bound = true;
            // On false every queued request fails with zzag, and the connection field remains set.
            if (!splitServiceManager.context.bindService(RemoteSyncClient.serviceIntent, splitServiceManager.connection, Context.BIND_AUTO_CREATE)) {
                splitServiceManager.logger.logInfo(decode(51, 81, 5320), new Object[0]);
                splitServiceManager.bound = false;
                // Only requests that carry a taskSource receive the exception; the clear below
                // drops the rest.
                for (final BaseTask request : (ArrayList<BaseTask>) splitServiceManager.pendingRequests) {
                    final zzag taskException = new zzag();
                    final TaskCompletionSource source = request.taskSource;
                    if (source != null) {
                        source.trySetException(taskException);
                    }
                }
                splitServiceManager.pendingRequests.clear();
            }
        }
        else if (splitServiceManager.bound) {
            splitServiceManager.logger.logInfo(decode(81, 112, 1113), new Object[0]);
            splitServiceManager.pendingRequests.add(e);
        }
        else {
            e.run();
        }
    }
    
    public final void cancelTask(final TaskCompletionSource o) {
        synchronized (this.lock) {
            this.pendingTasks.remove(o);
        }
        // The posted UnbindRequest decrements activeCount, matching the increment in
        // BindRequest.execute; removal happens first so failPending will not reject this source.
        this.getHandler().post((Runnable)new UnbindRequest(this));
    }
    
    /**
     * Creates the thread and handler lazily on first use for this packageName; later calls, from
     * any instance with the same name, return the same Handler.
     */
    public final Handler getHandler() {
        synchronized (SplitServiceManager.handlers) {
            if (!SplitServiceManager.handlers.containsKey(this.packageName)) {
                // The thread is named after the package.
                final HandlerThread handlerThread = new HandlerThread(this.packageName, Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                SplitServiceManager.handlers.put(this.packageName, new Handler(handlerThread.getLooper()));
            }
            return (Handler) SplitServiceManager.handlers.get(this.packageName);
        }
    }
    
    /**
     * Not synchronized itself; UnbindRequest calls it while holding lock. Each remaining source
     * gets a RemoteException whose message starts with packageName.
     */
    public final void failPending() {
        for (final TaskCompletionSource source : (HashSet<TaskCompletionSource>) this.pendingTasks) {
            source.trySetException(new RemoteException(String.valueOf(this.packageName).concat(decode(112, 131, 7077))));
        }
        this.pendingTasks.clear();
    }
}

package garteto.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One connection to a remote service. Steps that need the service wait in pendingSteps until
 * BindStep has it; activeCount counts the users, and the last ReleaseStep unbinds.
 */
public final class Connection2 {
    private static Handler sharedHandler;

    public final Context context;
    public final TaggedLogger logger;
    /** Steps waiting for the service; BindStep runs them, a dead binder fails them. */
    public final ArrayList pendingSteps = new ArrayList();
    /** Completion sources still waiting for a result; failPending fails them. */
    public final HashSet taskSources = new HashSet();
    public final Object lock = new Object();
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final IBinder.DeathRecipient deathRecipient = this::onBinderDied;
    /** True only while a bind is in flight. */
    public boolean bound;
    public ServiceInterface service;
    public ConnectionCallback connection;

    public Connection2(Context context, TaggedLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /** The handler that every step runs on, one background thread for all connections. */
    public Handler getHandler() {
        synchronized (Connection2.class) {
            if (sharedHandler == null) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
                HandlerThread thread = new HandlerThread(Connection2.class.getSimpleName(), 10);
                thread.start();
                sharedHandler = new Handler(thread.getLooper());
            }
            return sharedHandler;
        }
    }

    /** Stops tracking a completion source once its reply has come. */
    public void removeTaskSource(TaskCompletionSource source) {
        synchronized (this.lock) {
            this.taskSources.remove(source);
        }
    }

    /** Fails every waiting completion source; callers hold lock. */
    public void failPending() {
        for (TaskCompletionSource source : (HashSet<TaskCompletionSource>) this.taskSources) {
            source.trySetException(new RemoteException("The service connection was lost."));
        }
        this.taskSources.clear();
    }

    // The service process died: the waiting steps and completion sources fail.
    private void onBinderDied() {
        this.logger.logInfo("The service binder died.");
        for (ConnectionStep step : (ArrayList<ConnectionStep>) this.pendingSteps) {
            TaskCompletionSource source = step.completionSource;
            if (source != null) {
                source.trySetException(new RemoteException("The service binder died."));
            }
        }
        this.pendingSteps.clear();
        synchronized (this.lock) {
            failPending();
        }
    }
}

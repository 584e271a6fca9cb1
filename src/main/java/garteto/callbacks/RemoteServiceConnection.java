package garteto.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import garteto.util2.ProviderClient;

/**
 * One connection to a remote service. Steps that need the service wait in pendingSteps until
 * BindStep has it; activeCount counts the users, and the last ReleaseStep unbinds.
 */
public final class RemoteServiceConnection {
    private static Handler sharedHandler;

    public final Context context;
    public final TaggedLogger logger;
    /** The service to bind to: the provider's, the only one that a RemoteServiceConnection is made for. */
    public final Intent intent = ProviderClient.providerIntent;
    /** Steps waiting for the service; BindStep runs them, a dead binder fails them. */
    public final ArrayList pendingSteps = new ArrayList();
    /** Completion sources still waiting for a result; failPending fails them. */
    public final HashSet taskSources = new HashSet();
    public final Object lock = new Object();
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathListener(this, 0);
    /** The callback told when the service binder dies, in place of the waiting steps; none is set. */
    public final WeakReference hostRef = new WeakReference<>(null);
    /** The package of the service, as a lost service's errors name it. */
    public final String packageName = intent.getPackage();
    /** True only while a bind is in flight. */
    public boolean bound;
    public ServiceInterface service;
    public ConnectionCallback connection;

    public RemoteServiceConnection(Context context, TaggedLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /** The handler that every step runs on, one background thread for all connections. */
    public Handler getHandler() {
        synchronized (RemoteServiceConnection.class) {
            if (sharedHandler == null) {
                HandlerThread thread = new HandlerThread(RemoteServiceConnection.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                sharedHandler = new Handler(thread.getLooper());
            }
            return sharedHandler;
        }
    }

    /**
     * Runs a step now when the service is bound; otherwise queues it for BindStep and, when no
     * bind is in flight, binds to the service that intent names. A failed bind fails the queued
     * steps.
     */
    public static void runTask(RemoteServiceConnection connection, ConnectionStep step) {
        if (connection.service == null && !connection.bound) {
            connection.logger.logInfo("Initiate binding to the service.");
            connection.pendingSteps.add(step);
            connection.connection = new ConnectionCallback(connection);
            connection.bound = true;
            if (!connection.context.bindService(connection.intent, connection.connection, Context.BIND_AUTO_CREATE)) {
                connection.logger.logInfo("Failed to bind to the service.");
                connection.bound = false;
                for (ConnectionStep pending : (ArrayList<ConnectionStep>) connection.pendingSteps) {
                    TaskCompletionSource source = pending.completionSource;
                    if (source != null) {
                        source.trySetException(new RemoteException("Failed to bind to the service."));
                    }
                }
                connection.pendingSteps.clear();
            }
        } else if (connection.bound) {
            connection.logger.logInfo("Waiting to bind to the service.");
            connection.pendingSteps.add(step);
        } else {
            step.run();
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
}

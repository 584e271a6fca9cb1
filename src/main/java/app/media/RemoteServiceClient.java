package app.media;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client of a remote service of the platform's services app, with the listeners it tells of its connection
 * and the id of its API. It is connected while it holds the service's interface; disconnecting drops it.
 * Results of a connect reach its progress callback through its handler, tagged with the connection's
 * generation: a result of an older connection is dropped.
 */
public abstract class RemoteServiceClient implements BoundServiceClient {
    public final Context clientContext;
    public final Looper looper;
    public final ConnectionListener connectionListener;
    public final ConnectionFailedListener failedListener;
    public final ClientConfig config;
    public final int apiId;
    /** The service's interface while connected, else null. */
    public Object service;
    /** What the service told the client when it connected, else null. */
    public ServiceConnectionInfo connectionInfo;
    public ConnectionProgressCallback progressCallback;
    /** The generation of the current connection; each disconnect starts a new one. */
    public final AtomicInteger connectionCounter = new AtomicInteger(0);
    public final Handler callbackHandler;

    public RemoteServiceClient(Context context, Looper looper, ConnectionListener listener,
                               ConnectionFailedListener failedListener, ClientConfig config, int apiId) {
        this.clientContext = context;
        this.looper = looper;
        this.connectionListener = listener;
        this.failedListener = failedListener;
        this.config = config;
        this.apiId = apiId;
        this.callbackHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                // 3: the connect failed, with its status (arg2) and the intent that resolves it, if any.
                if (message.what == 3 && message.arg1 == connectionCounter.get() && progressCallback != null) {
                    progressCallback.onReportServiceBinding(new ConnectionError(message.arg2, (PendingIntent) message.obj, null));
                }
            }
        };
    }

    /**
     * Connects to the service when the services app is there and new enough; otherwise the failure (its
     * status) goes to the callback. No service of this API can be bound here: the client names none.
     */
    public void connect(ConnectionProgressCallback callback) {
        Checks.checkNotNullWithMessage(callback, "Connection progress callbacks cannot be null.");
        this.progressCallback = callback;
        int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(clientContext, getMinApkVersion());
        // 16: the API is not available on this device.
        callbackHandler.sendMessage(callbackHandler.obtainMessage(3, connectionCounter.get(), status != 0 ? status : 16, null));
    }

    /** The service answered the binding: with status 0 the client holds its interface and is connected. */
    public void onPostInit(Bundle bundle, IBinder binder, int statusCode, int generation) {
        if (generation != connectionCounter.get()) {
            return;
        }
        if (statusCode == 0 && binder != null) {
            synchronized (this) {
                try {
                    service = createServiceInterface(binder);
                } catch (RemoteException e) {
                    throw e.rethrowFromSystemServer();
                }
            }
            if (progressCallback != null) {
                progressCallback.onReportServiceBinding(new ConnectionError(0));
            }
            if (connectionListener != null) {
                connectionListener.onConnected(bundle);
            }
        } else {
            callbackHandler.sendMessage(callbackHandler.obtainMessage(3, generation, statusCode, null));
        }
    }

    /** The service's interface over its binder, as the client's calls cast it: the binder, unless a client wraps it in its proxy. */
    protected Object createServiceInterface(IBinder binder) throws RemoteException {
        return binder;
    }

    public final synchronized boolean isConnected() {
        return service != null;
    }

    @Override
    public final synchronized void checkConnected() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /** The connected service's interface; throws while not connected. */
    @Override
    public final synchronized Object getService() {
        checkConnected();
        return service;
    }

    public synchronized void disconnect() {
        connectionCounter.incrementAndGet();
        service = null;
        connectionInfo = null;
    }

    /** The least version of the services app that the client works with. */
    public abstract int getMinApkVersion();

    public boolean requiresPlayServices() {
        return true;
    }
}

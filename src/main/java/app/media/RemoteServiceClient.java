package app.media;

import android.content.Context;
import android.os.Looper;

/**
 * A client of a remote service of the platform's services app, with the listeners it tells of its connection
 * and the id of its API. It is connected while it holds the service's interface; disconnecting drops it.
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

    public RemoteServiceClient(Context context, Looper looper, ConnectionListener listener,
                               ConnectionFailedListener failedListener, ClientConfig config, int apiId) {
        this.clientContext = context;
        this.looper = looper;
        this.connectionListener = listener;
        this.failedListener = failedListener;
        this.config = config;
        this.apiId = apiId;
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
        service = null;
        connectionInfo = null;
    }

    /** The least version of the services app that the client works with. */
    public abstract int getMinApkVersion();

    public boolean requiresPlayServices() {
        return true;
    }
}

package app.media;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

/**
 * A client of a remote service: the context and looper it runs with, its connection listeners and settings, the
 * id of its API, and the service interface while it is connected.
 */
public abstract class BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final ConnectionListener2 connectionListener;
    public final ConnectionFailedListener2 failedListener;
    public final ClientSettings settings;
    public final int apiId;
    public final Object stateLock = new Object();
    public IInterface service;

    public BaseServiceClient(Context context, Looper looper, ConnectionListener2 connectionListener,
            ConnectionFailedListener2 failedListener, ClientSettings settings, int apiId) {
        this.context = context;
        this.looper = looper;
        this.connectionListener = connectionListener;
        this.failedListener = failedListener;
        this.settings = settings;
        this.apiId = apiId;
    }

    /** The service interface, or null while not connected. */
    public IInterface getService() {
        synchronized (stateLock) {
            return service;
        }
    }

    public boolean isConnected() {
        return getService() != null;
    }

    /** The service is bound: its interface is kept and the connection listener is told. */
    public void onServiceConnected(IInterface service) {
        synchronized (stateLock) {
            this.service = service;
        }
        if (connectionListener != null) {
            connectionListener.onConnected(null);
        }
    }

    /** Called as the client stops, before it lets go of the service; reason 1 is the client's own disconnect. */
    public void onStopping(int reason) {
    }

    public void disconnect() {
        onStopping(1);
        synchronized (stateLock) {
            service = null;
        }
    }

    /** The lowest version of the service app that this client works with. */
    public abstract int getMinApkVersion();

    /** Whether the client can be used on this device. */
    public boolean isEnabled() {
        return true;
    }
}

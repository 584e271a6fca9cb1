package app.media;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * A client of a remote service: the context and looper it runs with, its connection listeners and settings, the
 * id of its API, and the service interface while it is connected. A client of a module that Play services serves
 * (built with a tag and the module's name) connects itself: the first getService() loads the module and hands it to
 * connect().
 */
public abstract class BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final ConnectionHintListener connectionListener;
    public final ConnectionErrorCodeListener failedListener;
    public final ClientSettings settings;
    public final int apiId;
    public final Object stateLock = new Object();
    public IInterface service;
    /** The log tag and the name of the module that serves the client, or null for a bound service's client. */
    public final String tag;
    public final String moduleName;
    private boolean loaded;

    public BaseServiceClient(Context context, Looper looper, ConnectionHintListener connectionListener,
            ConnectionErrorCodeListener failedListener, ClientSettings settings, int apiId) {
        this.context = context;
        this.looper = looper;
        this.connectionListener = connectionListener;
        this.failedListener = failedListener;
        this.settings = settings;
        this.apiId = apiId;
        this.tag = null;
        this.moduleName = null;
    }

    public BaseServiceClient(Context context, String tag, String moduleName) {
        this.context = context;
        this.looper = null;
        this.connectionListener = null;
        this.failedListener = null;
        this.settings = null;
        this.apiId = 0;
        this.tag = tag;
        this.moduleName = moduleName;
    }

    /**
     * The service interface, or null while not connected. A module's client loads its module once, on the first call;
     * a module that does not load, or a connect that fails, leaves it null.
     */
    public IInterface getService() {
        synchronized (stateLock) {
            if (service == null && moduleName != null && !loaded) {
                loaded = true;
                ServiceLookup lookup = ServiceLookup.load(context, moduleName);
                if (lookup != null) {
                    try {
                        service = (IInterface) connect(context, lookup);
                    } catch (RuntimeException e) {
                        Log.e(tag, "Error connecting to the module " + moduleName, e);
                    }
                }
            }
            return service;
        }
    }

    /** The service interface that the loaded module gives this client, or null; a module's client overrides it. */
    public Object connect(Context context, ServiceLookup lookup) {
        return null;
    }

    /** Tells the service that the client lets go of it (a module's client overrides it). */
    public void notifyRemote() {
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
            if (service != null) {
                notifyRemote();
            }
            service = null;
        }
    }

    /** The lowest version of the service app that this client works with: by default the one it is built against. */
    public int getMinApkVersion() {
        return GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    /** Whether the client can be used on this device. */
    public boolean isEnabled() {
        return true;
    }
}

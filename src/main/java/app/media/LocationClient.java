/*
 * Client for remote service 23 that reads the last known location and clears location
 * registrations when disconnecting. A LocationServiceProvider wraps this client, and the listener
 * registry reaches the bound service through that provider. getLastLocation checks the
 * connection's advertised features and picks either a transaction that sends a string argument or
 * an older one that sends none. disconnect holds the registry lock, sends a removal request for
 * each stored transport, clears the maps and then calls the base disconnect.
 */
package app.media;

import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public final class LocationClient extends RemoteServiceClient {
    /**
     * Packed character data for decode; every caller's index range must line up with a slice
     * boundary.
     */
    private static short[] ENCODED = {8911, 8908, 8896, 8898, 8919, 8906, 8908, 8909, 8944, 8902, 8913, 8917, 8906, 8896,
            8902, 8912, 2312, 2347, 2343, 2341, 2352, 2349, 2347, 2346, 2311, 2344, 2349, 2337, 2346, 2352, 2317, 2345,
            2356, 2344, 5824, 5871, 5866, 5862, 5869, 5879, 5795, 5863, 5866, 5872, 5856, 5868, 5869, 5869, 5862, 5856,
            5879, 5862, 5863, 5795, 5857, 5862, 5861, 5868, 5873, 5862, 5795, 5871, 5866, 5872, 5879, 5862, 5869, 5862,
            5873, 5872, 5795, 5856, 5868, 5878, 5871, 5863, 5795, 5857, 5862, 5795, 5856, 5871, 5862, 5858, 5869, 5862,
            5863, 5795, 5878, 5875};
    /**
     * Created during field initialisation and handed to the registry in the constructor, so the
     * registry and this client share the provider.
     */
    public final ClientConnectionCallbacks connectionCallbacks = new LocationServiceProvider(this);
    public final String label;
    public final LocationListenerRegistry listenerRegistry;

    // Decodes the characters of ENCODED from start (inclusive) to end (exclusive) with the given key.
    private static String decode(int start, int end, int key) {
        // XORs each short with key and keeps the low 16 bits as a char. Ranges outside ENCODED, or
        // with end below start, throw.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LocationClient(Context context, Looper looper, ConnectionListener listener,
                          ConnectionFailedListener failedListener, ClientConfig config) {
        // 23 is the service id handed to the base client.
        super(context, looper, listener, failedListener, config, 23);
        label = decode(0, 16, 8867);
        listenerRegistry = new LocationListenerRegistry(context, connectionCallbacks);
    }

    /**
     * Issues transaction 80 with the argument only when connectionInfo lists TAGGED_LAST_LOCATION;
     * otherwise it issues transaction 7 and drops the argument. Both paths go through the
     * registry's provider client and require a live connection.
     */
    public final Location getLastLocation(String argument) {
        ServiceConnectionInfo info = connectionInfo;
        ApiFeature[] features;
        // Before any connection info exists, the feature scan is skipped and the call goes
        // straight to the fallback.
        if (info == null) {
            features = null;
        } else {
            features = info.availableFeatures;
        }
        ApiFeature requiredFeature = LocationApiFeatures.TAGGED_LAST_LOCATION;
        Parcel reply;
        if (features != null) {
            int length = features.length;
            for (int i = 0; i < length; i++) {
                // Entries are compared with Equals.equal, one by one, until the first match.
                if (Equals.equal(features[i], requiredFeature)) {
                    if (i >= 0) {
                        BoundServiceClient client = ((LocationServiceProvider) listenerRegistry.provider).client;
                        // checkConnected runs before getService, so the proxy is only used on a
                        // connected client.
                        client.checkConnected();
                        LocationServiceProxy proxy = (LocationServiceProxy) (LocationServiceInterface) client.getService();
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken(proxy.descriptor);
                        // The interface token is written first and the string after it, matching
                        // transaction 80's layout.
                        data.writeString(argument);
                        reply = proxy.transact(80, data);
                        // The Location must be read before the reply is recycled, since recycling
                        // releases the parcel.
                        Location location = (Location) AndroidUtils.readNullableParcelable(reply, Location.CREATOR);
                        reply.recycle();
                        return location;
                    }
                    break;
                }
            }
        }
        // The service does not support the newer call; fall back to the argument-less one.
        BoundServiceClient client = ((LocationServiceProvider) listenerRegistry.provider).client;
        client.checkConnected();
        LocationServiceProxy proxy = (LocationServiceProxy) (LocationServiceInterface) client.getService();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(proxy.descriptor);
        // Transaction 7 carries only the interface token.
        reply = proxy.transact(7, data);
        Location location = (Location) AndroidUtils.readNullableParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void disconnect() {
        LocationListenerRegistry registry = listenerRegistry;
        // The registry lock is held for the whole teardown, including super.disconnect.
        synchronized (registry) {
            // When not connected, no removal requests are sent and the three maps are left
            // untouched; the base disconnect still runs.
            if (isConnected()) {
                try {
                    Map listeners = registry.listenerTransports;
                    // Each map is locked on its own while it is iterated and cleared.
                    synchronized (listeners) {
                        Iterator iterator = CollectionUtil.valuesIterator(listeners);
                        while (iterator.hasNext()) {
                            ListenerTransport transport = (ListenerTransport) iterator.next();
                            if (transport != null) {
                                ((LocationServiceInterface) ((LocationServiceProvider) registry.provider).client.getService())
                                        .updateLocation(new LocationUpdateRequest(null, transport, null, null, null, 2));
                            }
                        }
                        // Clearing happens only after every removal has been sent; an exception
                        // part way through skips this clear and all the later maps.
                        listeners.clear();
                    }
                    Map callbacks = registry.callbackTransports;
                    synchronized (callbacks) {
                        Iterator iterator = CollectionUtil.valuesIterator(callbacks);
                        while (iterator.hasNext()) {
                            CallbackTransport transport = (CallbackTransport) iterator.next();
                            // Same removal request, but carrying the callback transport in its own
                            // slot.
                            if (transport != null) {
                                ((LocationServiceInterface) ((LocationServiceProvider) registry.provider).client.getService())
                                        .updateLocation(new LocationUpdateRequest(null, null, transport, null, null, 2));
                            }
                        }
                        callbacks.clear();
                    }
                    Map auxiliary = registry.auxiliaryTransports;
                    synchronized (auxiliary) {
                        Iterator iterator = CollectionUtil.valuesIterator(auxiliary);
                        while (iterator.hasNext()) {
                            // Auxiliary entries are only walked, with no request sent, before the
                            // map is cleared.
                            iterator.next();
                        }
                        auxiliary.clear();
                    }
                } catch (Exception e) {
                    // Any exception from the removals is logged, and disconnecting continues.
                    Log.e(decode(16, 34, 2372), decode(34, 90, 5763), e);
                }
            }
            super.disconnect();
            return;
        }
    }

    /** The service's proxy, written under the binder's own descriptor. */
    @Override
    protected final Object createServiceInterface(IBinder binder) throws RemoteException {
        return new LocationServiceProxy(binder, binder.getInterfaceDescriptor());
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum service version this client accepts.
        return 11717000;
    }
}

/*
 * Client for remote service 62 that reports lifecycle events over a one-way binder call. The
 * constructor records which kind of Context created it in a ClientAppContext. notifyLifecycleEvent
 * sends transaction 9 with the event when connected; otherwise it only logs at debug level.
 * disconnect first reports event 2, then clears the pending listeners and disconnects the base
 * client.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;

public final class NearbyMessagesClient extends RemoteServiceClient {
    /**
     * Packed character data for decode; slice indexes in callers must match it exactly.
     */
    private static short[] ENCODED = {5059, 5071, 5069, 5006, 5063, 5058, 5079, 5064, 5057, 5076, 5075, 5057, 5072, 5072,
            -6100, -6109, -6106, -6102, -6111, -6085, -6096, -6101, -6106, -6084, -6100, -6112, -6111, -6111, -6102,
            -6100, -6085, -6102, -6101, -7562, -7587, -7591, -7606, -7590, -7615, -7563, -7587, -7605, -7605, -7591,
            -7585, -7587, -7605, -7557, -7596, -7599, -7587, -7594, -7604, -5026, -5002, -5006, -5009, -5009, -5006,
            -5003, -4996, -5061, -5000, -5001, -5006, -4994, -5003, -5009, -5061, -5001, -5006, -4995, -4994, -5000,
            -5022, -5000, -5001, -4994, -5061, -4994, -5011, -4994, -5003, -5009, -5061, -5058, -5016, -9513, -9515,
            -9534, -9505, -9536, -9505, -9534, -9521, -9527, -9531, -9534, -9511, -9530, -9530, -9517, -9518, -784,
            -809, -801, -806, -813, -814, -874, -830, -807, -874, -813, -805, -801, -830, -874, -811, -806, -801, -813,
            -808, -830, -874, -806, -801, -816, -813, -811, -817, -811, -806, -813, -874, -813, -832, -813, -808, -830,
            -874, -877, -827, -874, -814, -829, -813, -874, -830, -807, -874, -783, -805, -827, -779, -806, -801, -813,
            -808, -830, -874, -812, -813, -801, -808, -815, -874, -814, -801, -827, -811, -807, -808, -808, -813, -811,
            -830, -813, -814, 6205, 6166, 6162, 6145, 6161, 6154, 6206, 6166, 6144, 6144, 6162, 6164, 6166, 6144, 6192,
            6175, 6170, 6166, 6173, 6151, 6579, 6548, 6556, 6553, 6544, 6545, 6613, 6529, 6554, 6613, 6544, 6552, 6556,
            6529, 6613, 6582, 6585, 6588, 6576, 6587, 6561, 6570, 6577, 6588, 6566, 6582, 6586, 6587, 6587, 6576, 6582,
            6561, 6576, 6577, 6613, 6547, 6535, 6554, 6552, 6613, 6554, 6531, 6544, 6535, 6535, 6556, 6545, 6544, 6613,
            6554, 6547, 6613, 6578, 6552, 6534, 6582, 6553, 6556, 6544, 6555, 6529, 6614, 6545, 6556, 6534, 6550, 6554,
            6555, 6555, 6544, 6550, 6529, 6621, 6620, 6607, 6613, 6608, 6534};
    /**
     * Its listener map is emptied on every disconnect, before the base disconnect runs.
     */
    public final MessageListenerRegistry pending = new MessageListenerRegistry();
    public final ClientAppContext appContext;
    /**
     * Always -1; the constructor never assigns any other value.
     */
    public final int sessionId;

    // Decodes the characters of ENCODED from start (inclusive) to end (exclusive) with the given key.
    private static String decode(int start, int end, int key) {
        // XORs each short with key and keeps the low 16 bits as a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public NearbyMessagesClient(Context context, Looper looper, ConnectionListener listener,
                                ConnectionFailedListener failedListener, ClientConfig config) {
        // 62 is the service id handed to the base client.
        super(context, looper, listener, failedListener, config, 62);
        String clientPackage = decode(0, 14, 5024);
        // Kind of context the client was created from: 1 activity, 2 application, 3 service, 0 other.
        int callingContext;
        if (context instanceof Activity) {
            callingContext = 1;
        } else if (context instanceof Application) {
            callingContext = 2;
        } else {
            boolean isService = context instanceof Service;
            callingContext = 0;
            if (isService) {
                callingContext = 3;
            }
        }
        // callingContext comes from the type checks above; the other arguments are fixed for every
        // instance.
        appContext = new ClientAppContext(clientPackage, null, null, 1, callingContext, false);
        sessionId = -1;
    }

    /**
     * Event 1 selects one label and any other value selects the other; the label is used only in
     * log output, while the raw event value goes into the request.
     */
    public final void notifyLifecycleEvent(int event) throws RemoteException {
        String eventName;
        if (event != 1) {
            eventName = decode(14, 33, -6033);
        } else {
            eventName = decode(87, 103, -9578);
        }
        boolean connected = isConnected();
        String tag = decode(33, 53, -7624);
        if (connected) {
            // The request is built only when connected; while disconnected nothing reaches the
            // service.
            LifecycleEventRequest request = new LifecycleEventRequest(null, 1, event);
            // The check keeps formatting work off the path when debug
            // logging is off.
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Object[] args = {eventName};
                LogUtil.debugFormat(decode(53, 87, -5093), tag, args);
            }
            MessagesServiceProxy proxy = (MessagesServiceProxy) getService();
            // The parcel is obtained through the proxy and released below in all cases.
            Parcel parcel = MessagesServiceProxy.obtainRequestParcel(request, proxy);
            try {
                // FLAG_ONEWAY: the call does not wait for the service and no
                // reply parcel is needed.
                proxy.remote.transact(9, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Runs even when transact throws, so the parcel is always recycled.
                parcel.recycle();
            }
        } else if (Log.isLoggable(tag, Log.DEBUG)) {
            Object[] args = {eventName};
            LogUtil.debugFormat(decode(103, 179, -842), tag, args);
            return;
        }
    }

    @Override
    public final void disconnect() {
        try {
            // Event 2 is sent first, while the connection is still up, because
            // notifyLifecycleEvent drops events once disconnected.
            notifyLifecycleEvent(2);
        } catch (RemoteException e) {
            String tag = decode(179, 199, 6259);
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Object[] args = ArrayUtil.wrap(e);
                Log.v(tag, String.format(decode(199, 277, 6645), args));
            }
        }
        pending.listeners.clear();
        super.disconnect();
    }

    /** The service's proxy, written under the binder's own descriptor. */
    @Override
    protected final Object createServiceInterface(IBinder binder) throws RemoteException {
        return new MessagesServiceProxy(binder, binder.getInterfaceDescriptor());
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresPlayServices() {
        // Delegates to PlayServicesCheck using the client's context.
        return PlayServicesCheck.requiresPlayServices(clientContext);
    }
}

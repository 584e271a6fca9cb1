/*
 * Drives one group of API clients through a swappable ConnectionState object that almost every
 * operation delegates to. enqueue, execute, connect and disconnect read the volatile currentState
 * without the lock. Connection callbacks and failure reports take the shared lock before
 * delegating. setFailureResult records a failure, installs and starts a fresh IdleState, and wakes
 * all threads waiting on connectionCondition. dump prints diagnostics for each client, read from
 * its BundleCallbackHolder fields.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Serves both as the delegate that DualClientController forwards calls to and as the listener that
 * its adapters call back on.
 */
public final class SingleClientController implements ConnectionDelegate, ConnectionListener {
    /**
     * Supplied by the caller. DualClientController passes the same lock to both of its
     * controllers, so their locked sections exclude each other.
     */
    public final Lock lock;
    /**
     * Derived from lock, so it is signalled only while lock is held, as setFailureResult does.
     */
    public final Condition connectionCondition;
    public final Context context;

    public int state;

    public final GoogleApiAvailabilityLight availability;
    public final StateHandler handler;
    public final ClientBuilder clientBuilder;

    public final MultiClientConnector callbacks;
    public final ClientSettings2 clientCallbacks;
    /**
     * The callbacks object DualClientController builds for this side, a PrimaryCallbacks or a
     * SecondaryCallbacks instance.
     */
    public final ControllerCallbacks connectionCallbacks;
    /**
     * Client objects keyed by client key. dump requires each one it looks up to be a
     * BundleCallbackHolder.
     */
    public final Map clients;

    /**
     * Keyed by ApiDescriptor, and dump walks these keys to choose which clients to print.
     */
    public final Map requestSettings;
    /**
     * Dropped entirely by disconnect.
     */
    public final Map activeRequests = CollectionFactory.newMap();
    /**
     * Volatile so that unlocked readers such as enqueue see the latest state object installed by a
     * locked writer.
     */
    public volatile ConnectionState currentState;

    /**
     * Null until setFailureResult records a failure.
     */
    public ConnectionError failureResult = null;

    /**
     * The result is stored and the new IdleState started before signalAll, so threads woken on
     * connectionCondition see both.
     */
    public final void setFailureResult(ConnectionError result) {
        final Lock lock = this.lock;
        lock.lock();
        try {
            this.failureResult = result;
            this.currentState = new IdleState(this);
            this.currentState.start();
            this.connectionCondition.signalAll();
        } finally {
            lock.unlock();
        }

    }

    @Override
    public final void notifyFailure(ConnectionError result, ApiDescriptor options, boolean includesApiForThisController) {
        final Lock lock = this.lock;
        lock.lock();
        try {
            // All three arguments pass through unchanged, and the current state decides what
            // follows.
            this.currentState.handleFailure(result, options, includesApiForThisController);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void enqueue(PendingCall call) {
        ((BasePendingResult) call).A05();
        // The call is first cast to BasePendingResult for A05, so a call of any other type fails
        // with ClassCastException before reaching the state.
        this.currentState.enqueue(call);
    }

    @Override
    public final PendingCall execute(PendingCall call) {
        ((BasePendingResult) call).A05();
        // Uses the same A05 step and cast as enqueue, then returns whatever the current state's
        // execute returns.
        return this.currentState.execute(call);
    }

    @Override
    public final void connect() {
        this.currentState.connect();
    }

    @Override
    public final void disconnect() {
        // The state disconnects first, then tracked requests are discarded.
        this.currentState.disconnect();
        this.activeRequests.clear();
    }

    @Override
    public final void dump(PrintWriter writer, String prefix) {

        // The first line shows the current state through its toString, followed by one block per
        // API in requestSettings.
        writer.append(prefix).append(decode(0, 7, 9284)).println(this.currentState);

        for(Iterator iterator = IteratorHelper.keyIterator(this.requestSettings); iterator.hasNext();) {
            String basePrefix = String.valueOf(prefix);
            ApiDescriptor api = (ApiDescriptor)iterator.next();
            writer.append(prefix).append(api.name).println(decode(7, 8, 4406));
            // Every API key must map to a client, or checkNotNull throws, and that client must be
            // a BundleCallbackHolder, or the cast fails.
            Object client = this.clients.get(api.clientKey);
            NotNullChecks.checkNotNull(client);
            ClientInterface controller2 = (ClientInterface)client;
            String detailedPrefix = basePrefix.concat(decode(8, 10, 4643));

            BundleCallbackHolder bundleCallbackHolder = (BundleCallbackHolder) controller2;

            int state;
            IInterface service;
            // state and service are read together under stateLock, and listener separately under
            // listenerLock. Each pair is therefore a consistent snapshot, and neither lock is held
            // while writing.
            synchronized (bundleCallbackHolder.stateLock) {
                state = bundleCallbackHolder.state;
                service = bundleCallbackHolder.service;
            }

            IInterface listener;

            synchronized (bundleCallbackHolder.listenerLock) {
                listener = bundleCallbackHolder.listener;
            }
            writer.append(detailedPrefix)
                    .append(decode(10, 24, 7958));
            String connectState;
            // States 1 to 4 each get a fixed label, and any other value, such as 0, gets a default
            // label.
            switch(state) {
                case 1:
                    connectState = decode(318, 330, 5817);
                    break;
                case 2:
                    connectState = decode(301, 318, 4174);
                    break;
                case 3:
                    connectState = decode(285, 301, 6956);
                    break;
                case 4:
                    connectState = decode(276, 285, 5252);
                    break;
                default:
                    connectState = decode(24, 37, 10026);
            }

            writer.print(connectState);
            writer.append(decode(37, 47, 3969));
            // A null service prints a placeholder. Otherwise the client's descriptor and a
            // description of the binder are printed.
            if (service == null) {
                writer.append(decode(47, 51, 8368));
            } else {
                writer.append(bundleCallbackHolder.getDescriptor()).append(decode(275, 276, 7278)).append(ArrayBuilder.describe(service.asBinder()));
            }

            writer.append(decode(51, 67, 2207));
            if (listener == null) {
                writer.println(decode(67, 71, 7358));
            } else {
                writer.append(decode(257, 275, 5906)).println(ArrayBuilder.describe(listener.asBinder()));
            }

            String formatpattern = decode(71, 94, 10057);
            Locale locale = Locale.US;

            // Locale.US keeps the timestamp text independent of the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatpattern, locale);

            // Each timestamp line appears only when its time is positive, so 0 means the event is
            // omitted. The line shows the formatted time together with the raw value.
            if(bundleCallbackHolder.connectTime > 0L) {

                PrintWriter printWriter = writer.append(detailedPrefix).append(decode(94, 112, 9104));
                long careyesving = bundleCallbackHolder.connectTime;

                String timeFormat = ArgumentCheckHelper.formatTime(dateFormat, careyesving);

                StringBuilder stringBuilder = SharedHelpers.newBuilder().append(careyesving);
                printWriter.println(SharedHelpers.format(decode(112, 113, 8711), timeFormat, stringBuilder));
            }

            if(bundleCallbackHolder.suspendTime > 0L) {

                writer.append(detailedPrefix).append(decode(113, 132, 9064));
                int suspendReason = bundleCallbackHolder.suspendReason;
                // Suspend reasons 1 to 3 get labels, and any other reason is printed as its
                // number.
                switch(suspendReason) {
                    case 1:
                        writer.append(decode(231, 257, 4004));
                        break;
                    case 2:
                        writer.append(decode(213, 231, 6925));
                        break;
                    case 3:
                        writer.append(decode(186, 213, 5471));
                        break;
                    default:
                        writer.append(String.valueOf(suspendReason));
                }

                PrintWriter timedMessageWriter = writer.append(decode(132, 151, 591));
                long timedMessageTime = bundleCallbackHolder.suspendTime;
                String timeFormat = ArgumentCheckHelper.formatTime(dateFormat, timedMessageTime);
                StringBuilder stringBuilder = SharedHelpers.newBuilder().append(timedMessageTime);
                timedMessageWriter.println(SharedHelpers.format(decode(151, 152, 416), timeFormat, stringBuilder));
            }

            if(bundleCallbackHolder.failTime > 0L) {

                // The failure line names the stored error code through ErrorNames.describe.
                writer.append(detailedPrefix).append(decode(152, 169, 7524)).append(ErrorNames.describe(bundleCallbackHolder.errorCode));

                PrintWriter failureMessageWriter = writer.append(decode(169, 185, 3123));
                long failureMessageTime = bundleCallbackHolder.failTime;
                String timeFormat = ArgumentCheckHelper.formatTime(dateFormat, failureMessageTime);
                StringBuilder stringBuilder = SharedHelpers.newBuilder().append(failureMessageTime);
                failureMessageWriter.println(SharedHelpers.format(decode(185, 186, 3981), timeFormat, stringBuilder));
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean isConnecting() {
        // True only in ConnectedState. IdleState or any other state gives false.
        return this.currentState instanceof ConnectedState;
    }

    @Override
    public final boolean deferRelease(PendingRelease pending) {
        // Always false, because a single controller never queues releases.
        return false;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        final Lock lock = this.lock;
        lock.lock();
        try {
            // Runs under the shared lock, so setFailureResult cannot swap the state in the middle
            // of this callback.
            this.currentState.onConnected(connectionHint);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        final Lock lock = this.lock;
        lock.lock();
        try {
            // Also runs under the shared lock, for the same reason as onConnected.
            this.currentState.onConnectionSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Points every adapter's callbacks field at this controller, binds a StateHandler to the
     * looper, derives connectionCondition from the shared lock and starts in IdleState.
     */
    public SingleClientController(Context context, Looper looper, GoogleApiAvailabilityLight availability,
                           ClientBuilder clientBuilder, MultiClientConnector callbacks,
                           ControllerCallbacks connectionCallbacks, ClientSettings2 clientSettings,
                           ArrayList connectionListenerAdapters, Map clients, Map clientRequestSettings, Lock lock) {

        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.clientCallbacks = clientSettings;
        this.requestSettings = clientRequestSettings;

        this.clientBuilder = clientBuilder;
        this.callbacks = callbacks;
        this.connectionCallbacks = connectionCallbacks;

        Iterator adapterIterator = connectionListenerAdapters.iterator();

        while(adapterIterator.hasNext()) {
            // Each element must be a ConnectionListenerAdapter, or the cast fails.
            ConnectionListenerAdapter adapter = (ConnectionListenerAdapter) adapterIterator.next();
            (adapter).callbacks = this;
        }

        this.handler = new StateHandler(looper, this);
        this.connectionCondition = lock.newCondition();
        // currentState stays null until this line, so nothing may delegate to it earlier in the
        // constructor.
        this.currentState = new IdleState(this);
    }

    /**
     * Uses the same XOR scheme as DualClientController.decode but with this class's table, and end
     * is exclusive.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Ranges are not read in table order; the state labels, for example, come from entries 276 to
     * 330. Inserting or removing entries shifts every later range.
     */
    private static short[] xorTable = {9257, 9239, 9264, 9253, 9264, 9249, 9337, 4364, 4611, 4611, 8059, 8021, 8057, 8056,
            8056, 8051, 8053, 8034, 8005, 8034, 8055, 8034, 8051, 7979, 10094, 10083, 10105, 10089, 10085, 10084, 10084,
            10095, 10089, 10110, 10083, 10084, 10093, 4001, 4076, 4050, 4068, 4083, 4087, 4072, 4066, 4068, 4028, 8414,
            8389, 8412, 8412, 2239, 2290, 2252, 2298, 2285, 2281, 2294, 2300, 2298, 2269, 2285, 2288, 2292, 2298, 2285,
            2210, 7376, 7371, 7378, 7378, 10032, 10032, 10032, 10032, 10084, 9988, 9988, 10084, 10029, 10029, 10089,
            9985, 9985, 10099, 10020, 10020, 10099, 10042, 10042, 10087, 10010, 10010, 10010, 9212, 9201, 9187, 9188,
            9171, 9215, 9214, 9214, 9205, 9203, 9188, 9205, 9204, 9156, 9209, 9213, 9205, 9133, 8743, 8964, 8969, 8987,
            8988, 9019, 8989, 8987, 8984, 8973, 8966, 8972, 8973, 8972, 9003, 8969, 8989, 8987, 8973, 9045, 623, 547,
            558, 572, 571, 540, 570, 572, 575, 554, 545, 555, 554, 555, 539, 550, 546, 554, 626, 384, 7432, 7429, 7447,
            7440, 7458, 7429, 7437, 7432, 7425, 7424, 7479, 7440, 7429, 7440, 7441, 7447, 7513, 3091, 3167, 3154, 3136,
            3143, 3189, 3154, 3162, 3167, 3158, 3159, 3175, 3162, 3166, 3158, 3086, 4013, 5404, 5406, 5386, 5388, 5402,
            5376, 5403, 5402, 5406, 5403, 5376, 5392, 5405, 5397, 5402, 5404, 5387, 5376, 5402, 5383, 5404, 5402, 5391,
            5387, 5398, 5392, 5393, 6990, 6988, 7000, 7006, 6984, 6994, 6979, 6984, 7001, 7002, 6978, 7007, 6982, 6994,
            6977, 6978, 7006, 7001, 4071, 4069, 4081, 4087, 4065, 4091, 4087, 4065, 4086, 4082, 4077, 4071, 4065, 4091,
            4064, 4077, 4087, 4071, 4075, 4074, 4074, 4065, 4071, 4080, 4065, 4064, 5979, 5973, 6015, 5985, 5953, 6007,
            5984, 5988, 6011, 6001, 6007, 5968, 5984, 6013, 6009, 6007, 5984, 5970, 7214, 5319, 5323, 5322, 5322, 5313,
            5319, 5328, 5313, 5312, 7008, 7011, 7023, 7021, 7008, 7027, 7023, 7011, 7010, 7010, 7017, 7023, 7032, 7013,
            7010, 7019, 4124, 4107, 4099, 4097, 4122, 4107, 4113, 4109, 4097, 4096, 4096, 4107, 4109, 4122, 4103, 4096,
            4105, 5885, 5872, 5866, 5882, 5878, 5879, 5879, 5884, 5882, 5869, 5884, 5885};

}

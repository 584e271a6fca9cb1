/*
 * Splits API calls between two SingleClientController instances that share one context, looper and
 * lock, and merges their two connection outcomes into a single report to a MultiClientConnector.
 * Each call is routed by client key through a fixed map. While the secondary result carries code
 * 4, calls for the primary side are answered at once with a code-4 Status. connect() clears both
 * stored results and starts both sides, and reconcileResults waits until the results it needs are
 * present before reporting success or one failure. Releases accepted by deferRelease are held
 * weakly until reconcileResults, cancel or disconnect runs them.
 */
package app.media;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Status;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

// Routes API calls to one of two client controllers and merges their connection results.
public final class DualClientController implements ConnectionDelegate {

    public final Context context;
    public final Lock lock;
    public final Looper looper;

    /**
     * Built with the ClientBuilder and settings, and refused calls while secondaryResult holds
     * code 4.
     */
    public final SingleClientController primaryController;
    /**
     * Built with a null ClientBuilder and null settings, and started before the primary in
     * connect().
     */
    public final SingleClientController secondaryController;

    /**
     * Maps each client key to the controller that owns it. It is read-only after construction, so
     * enqueue and execute look keys up without taking the lock.
     */
    public final Map clienterHashMap;

    /**
     * Releases queued by deferRelease. Because the set is backed by a WeakHashMap, an entry
     * nothing else references can disappear before releasePending runs, and adding the same
     * release twice keeps one entry.
     */
    public final Set pendingReleases = Collections.newSetFromMap(new WeakHashMap());

    /**
     * Outcome of each side, where null means not yet known. connect and disconnect reset both
     * fields, and reconcileResults acts only once the ones it needs are non-null.
     */
    public ConnectionError primaryResult = null;
    public ConnectionError secondaryResult = null;

    /**
     * Handed unchanged to callbacks.onConnected on the success path of reconcileResults.
     */
    public Bundle savedBundle;

    /**
     * Reset by every connect() and not read anywhere in this class.
     */
    public boolean isResuming = false;
    /**
     * Supplies the Intent for the PendingIntent attached to refused primary calls. When it is
     * null, the refusal Status carries no PendingIntent.
     */
    public final ClientInterface pendingIntentProvider;
    public final MultiClientConnector callbacks;

    // 0 = idle, 1 = reconnecting for pending releases, 2 = connecting
    public int state = 0;

    /**
     * Builds the secondary controller first and then the primary. Each gets its own callbacks
     * object that points back to this instance, plus the shared looper, lock and connector.
     */
    public DualClientController(Context context, Looper looper, GoogleApiAvailabilityLight availability,
                                ClientBuilder clientBuilder, ClientInterface pendingIntentProvider, MultiClientConnector callbacks,
                                ClientSettings2 clientCallbacks, ArrayList primaryAdapters, ArrayList secondaryAdapters,
                                Map primaryClients, Map secondaryClients, Map primaryRequestSettings,
                                Map secondaryRequestSettings, Lock lock) {

        this.context = context;
        this.callbacks = callbacks;
        this.lock = lock;
        this.looper = looper;
        this.pendingIntentProvider = pendingIntentProvider;
        SecondaryCallbacks secondaryCallbacks = new SecondaryCallbacks(this);

        this.secondaryController = new SingleClientController(context, looper, availability, null, this.callbacks,
                secondaryCallbacks, null, secondaryAdapters, secondaryClients, secondaryRequestSettings, lock);

        PrimaryCallbacks primaryCallbacks = new PrimaryCallbacks(this);

        this.primaryController = new SingleClientController(context, looper, availability, clientBuilder, this.callbacks,
                primaryCallbacks, clientCallbacks, primaryAdapters, primaryClients, primaryRequestSettings, lock);

        // Capacity 0 lets the ArrayMap grow only as keys are added.
        ArrayMap clienterHashMap = new ArrayMap<>(0);

        for(Iterator keyIterator = IteratorHelper.keyIterator(secondaryClients); keyIterator.hasNext();)
                clienterHashMap.put(keyIterator.next(), this.secondaryController);

        // Primary keys are inserted after the secondary ones, so a key present in both maps ends
        // up owned by the primary.
        for(Iterator keyIterator = IteratorHelper.keyIterator(primaryClients); keyIterator.hasNext();)
                clienterHashMap.put(keyIterator.next(), this.primaryController);

        this.clienterHashMap = Collections.unmodifiableMap(clienterHashMap);
    }

    /**
     * Calls release on every queued entry, each of which must be a ReleaseHolder or the cast
     * fails. The set is emptied only after the loop, so it is not modified while being iterated.
     */
    private final void releasePending() {
        for(Iterator iterator = pendingReleases.iterator(); iterator.hasNext();)
                ((ReleaseHolder)((PendingRelease)iterator.next())).releasable.release();

        pendingReleases.clear();
    }

    /**
     * Ends a connection attempt with a failure. In state 2 the connector hears onConnectionFailed
     * before the releases run. In state 1 only the queued releases run. Any other state is logged
     * as unexpected. Every path leaves state at 0.
     */
    private final void dispatchResult(ConnectionError result) {
        switch(this.state) {
            case 1:
                releasePending();
                break;
            case 2:
                callbacks.onConnectionFailed(result);
                releasePending();
                break;
            default:
                // A fresh exception gives the log entry a stack trace of this unexpected call.
                Exception exception = new Exception();
                Log.wtf(decode(0, 12, -3691), decode(12, 125, -6322), exception);
                break;
        }

        this.state = 0;
    }

    /**
     * Merges the two outcomes and does nothing until primaryResult is set. With a successful
     * primary, it waits for secondaryResult and reports failure only if that code is neither
     * accepted by SharedHelpers.isResolvable nor equal to 4; otherwise it reports success. With a
     * failed primary, it also waits for secondaryResult. If the secondary succeeded, the primary
     * is disconnected and its error is reported. If both failed, the error of the controller with
     * the higher state field is reported.
     */
    public static void reconcileResults(DualClientController controller) {
        ConnectionError primaryResult = controller.primaryResult;
        if(primaryResult != null) {
            ConnectionError secondaryResult = controller.secondaryResult;
            if (primaryResult.errorCode == 0) {

                if(secondaryResult != null) {
                    int secondaryResultCode = secondaryResult.errorCode;

                    // Example: a secondary code of 4 skips this failure path and reaches the
                    // success branch below, so the connector still gets onConnected.
                    if (!SharedHelpers.isResolvable(secondaryResultCode) && secondaryResultCode != 4) {
                        // In state 1 only releases were waiting, so no failure is sent to the
                        // connector.
                        if (controller.state != 1){
                            controller.dispatchResult(secondaryResult);
                            // The failed secondary connection is torn down after the failure is
                            // reported.
                            controller.secondaryController.disconnect();
                        } else {
                            controller.releasePending();
                        }
                    } else {
                        switch(controller.state) {
                            case 1:
                                controller.releasePending();
                                break;
                            case 2:
                                MultiClientConnector callbacks = controller.callbacks;
                                // Guards against a null connector having been passed to the
                                // constructor.
                                NotNullChecks.checkNotNull(callbacks);
                                callbacks.onConnected(controller.savedBundle);
                                controller.releasePending();
                                break;
                            default:
                                AssertionError assertionError = new AssertionError();
                                Log.wtf(decode(125, 137, -6355), decode(137, 250, -4605), assertionError);
                                break;
                        }

                        // This branch bypasses dispatchResult, so it must reset state itself.
                        controller.state = 0;
                    }
                }
            } else if (secondaryResult != null) {

                if (secondaryResult.errorCode == 0) {
                    // The primary is disconnected first. primaryResult is then read again and must
                    // still be non-null before it is dispatched.
                    controller.primaryController.disconnect();
                    primaryResult = controller.primaryResult;
                    NotNullChecks.checkNotNull(primaryResult);
                } else {
                    SingleClientController primaryController = controller.primaryController;
                    SingleClientController primaryController2 = controller.secondaryController;

                    // Both sides failed, so the controller with the higher state supplies the
                    // error. Example: primary 2 and secondary 1 report primaryResult, 1 and 2
                    // report secondaryResult, and equal values favour the primary.
                    if (primaryController.state >= primaryController2.state) {
                        primaryResult = controller.primaryResult;
                    } else {
                        primaryResult = secondaryResult;
                    }
                }

                controller.dispatchResult(primaryResult);
            }
        }
    }

    @Override
    public final void enqueue(PendingCall call) {

        SingleClientController primaryController;
        Object owner = clienterHashMap.get(call.clientKey);
        NotNullChecks.checkNotNull(owner, decode(250, 322, 2809));
        if (owner.equals(this.primaryController)) {
            ConnectionError secondaryResult = this.secondaryResult;
            if (secondaryResult != null && secondaryResult.errorCode == 4) {
                PendingIntent activity;
                if (this.pendingIntentProvider == null) {
                    activity = null;
                } else {
                    // The request code is the connector's identity hash, so every refusal for the
                    // same connector asks for a PendingIntent with the same request code.
                    activity = PendingIntent.getActivity(this.context, System.identityHashCode(this.callbacks), this.pendingIntentProvider.getIntent(), PendingIntentFlags.BASE_FLAGS | 134217728);
                }

                // The call gets its result immediately and never reaches primaryController.
                call.setResult(new Status(activity, null, null, 4));
                return;
            }

            primaryController = this.primaryController;
        } else {
            primaryController = this.secondaryController;
        }

        primaryController.enqueue(call);
    }

    @Override
    public final PendingCall execute(PendingCall call) {

        SingleClientController primaryController;
        Object owner = clienterHashMap.get(call.clientKey);
        NotNullChecks.checkNotNull(owner, decode(322, 394, 5656));
        if (owner.equals(this.primaryController)) {
            ConnectionError secondaryResult = this.secondaryResult;
            if (secondaryResult != null && secondaryResult.errorCode == 4) {
                PendingIntent activity;
                if (this.pendingIntentProvider == null) {
                    activity = null;
                } else {
                    activity = PendingIntent.getActivity(this.context, System.identityHashCode(this.callbacks), this.pendingIntentProvider.getIntent(), PendingIntentFlags.BASE_FLAGS | 134217728);
                }

                call.setResult(new Status(activity, null, null, 4));
                return call;
            }

            primaryController = this.primaryController;
        } else {
            primaryController = this.secondaryController;
        }

        return primaryController.execute(call);
    }

    @Override
    public final void connect() {
        // State 2 marks a full connect, so reconcileResults reports through the connector instead
        // of only running releases.
        this.state = 2;
        isResuming = false;
        // Both results are cleared before either side starts. This keeps an old outcome from
        // mixing with a new one and lifts any code-4 refusal left by cancel.
        this.secondaryResult = null;
        this.primaryResult = null;
        this.secondaryController.connect();
        this.primaryController.connect();
    }

    @Override
    public final void disconnect() {
        // Results and state are reset before both sides are torn down, and queued releases then
        // run so none stay waiting.
        secondaryResult = null;
        primaryResult = null;
        state = 0;
        secondaryController.disconnect();
        primaryController.disconnect();
        releasePending();
    }

    @Override
    public final void dump(PrintWriter writer, String prefix) {

        PrintWriter labelWriter = writer.append(prefix).append(decode(394, 404, 9739));
        String suffix = decode(404, 405, 4283);
        labelWriter.println(suffix);
        // String.valueOf turns a null prefix into text, so concat does not throw.
        String prefixx = String.valueOf(prefix);
        String indent = decode(405, 407, 5912);
        primaryController.dump(writer, prefixx.concat(indent));
        writer.append(prefix).append(decode(407, 417, 4915)).println(suffix);
        prefixx = String.valueOf(prefix);
        secondaryController.dump(writer, prefixx.concat(indent));
    }

    @Override
    public final void cancel() {
        boolean connecting;
        Lock lock = this.lock;
        lock.lock();

        try {
            lock.lock();

            try {
                // Whether a full connect is under way decides below how the queued releases are
                // run.
                connecting = SharedHelpers.isEqual(this.state, 2);
            } finally {
                lock.unlock();
            }

            this.primaryController.disconnect();
            this.secondaryResult = new ConnectionError(4);
            // During a full connect, the releases go to a ReleaseTask posted on the looper.
            // Otherwise they run now, under the lock.
            if (connecting) {
                (new CallbackHandler(this.looper)).post(new ReleaseTask(this, 8));
            } else {
                this.releasePending();
            }
        } finally {
            lock.unlock();
        }

    }

    @Override
    public final boolean isConnecting() {
        boolean result;
        Lock lock = this.lock;
        lock.lock();

        try {
            if (secondaryController.currentState instanceof ConnectedState) {
                if (!(primaryController.currentState instanceof ConnectedState)) {
                    ConnectionError secondaryResult = this.secondaryResult;
                    if ((secondaryResult == null || secondaryResult.errorCode != 4) && this.state != 1) {
                        result = false;
                        return result;
                    }
                }

                result = true;
                return result;
            }
        } finally {
            lock.unlock();
        }

        // Reached only when the secondary is not in ConnectedState.
        result = false;
        return result;
    }

    @Override
    public final boolean deferRelease(PendingRelease pending) {
        boolean result;
        Lock lock = this.lock;
        lock.lock();

        try {
            lock.lock();

            try {
                result = SharedHelpers.isEqual(this.state, 2);
            } finally {
                lock.unlock();
            }

            if (!(result || this.isConnecting())) {
                result = false;
            } else if (!(this.primaryController.currentState instanceof ConnectedState)) {
                this.pendingReleases.add(pending);
                // A state of 2 is kept, so a running full connect still reports to the connector.
                // Only an idle controller switches to release-only mode.
                if (this.state == 0) {
                    this.state = 1;
                }

                // Clearing secondaryResult lifts the code-4 refusal, so primary calls are
                // forwarded again.
                this.secondaryResult = null;
                this.primaryController.connect();
                result = true;
            } else {
                result = false;
            }
        } finally {
            lock.unlock();
        }

        return result;
    }

    /**
     * XORs each xorTable entry from start up to, but not including, the second argument with key
     * and turns the results into characters. The second argument is an end index, so decode(404,
     * 405, k) yields one character.
     */
    private static String decode(int start, int stringLength, int key) {
        char[] string = new char[stringLength - start];

        for (int i = 0; i < stringLength - start; ++i) string[i] = (char) (xorTable[start + i] ^ key);

        return new String(string);
    }

    /**
     * Every decode call in this class reads its own contiguous range of this table, so inserting
     * or removing entries shifts every later range.
     */
    private static short[] xorTable = {-3626, -3590, -3592, -3611, -3590, -3610, -3588, -3615, -3600, -3630, -3628, -3626,
            -6385, -6342, -6342, -6357, -6365, -6338, -6342, -6357, -6358, -6290, -6342, -6367, -6290, -6355, -6353,
            -6366, -6366, -6290, -6360, -6353, -6361, -6366, -6341, -6340, -6357, -6290, -6355, -6353, -6366, -6366,
            -6356, -6353, -6355, -6363, -6339, -6290, -6361, -6368, -6290, -6387, -6399, -6400, -6400, -6389, -6387,
            -6374, -6393, -6399, -6400, -6383, -6397, -6399, -6390, -6389, -6383, -6400, -6399, -6400, -6389, -6304,
            -6290, -6387, -6353, -6366, -6366, -6356, -6353, -6355, -6363, -6339, -6290, -6339, -6362, -6367, -6341,
            -6366, -6358, -6290, -6356, -6357, -6290, -6358, -6361, -6339, -6353, -6356, -6366, -6357, -6358, -6290,
            -6344, -6361, -6353, -6290, -6391, -6365, -6339, -6387, -6366, -6361, -6357, -6368, -6342, -6371, -6341,
            -6338, -6357, -6340, -6344, -6361, -6339, -6367, -6340, -6290, -6334, -6336, -6307, -6334, -6306, -6332,
            -6311, -6328, -6294, -6292, -6290, -4542, -4489, -4489, -4506, -4498, -4493, -4489, -4506, -4505, -4573,
            -4489, -4500, -4573, -4512, -4510, -4497, -4497, -4573, -4496, -4490, -4512, -4512, -4506, -4496, -4496,
            -4573, -4512, -4510, -4497, -4497, -4511, -4510, -4512, -4504, -4496, -4573, -4502, -4499, -4573, -4544,
            -4532, -4531, -4531, -4538, -4544, -4521, -4534, -4532, -4531, -4516, -4530, -4532, -4537, -4538, -4516,
            -4531, -4532, -4531, -4538, -4563, -4573, -4544, -4510, -4497, -4497, -4511, -4510, -4512, -4504, -4496,
            -4573, -4496, -4501, -4500, -4490, -4497, -4505, -4573, -4511, -4506, -4573, -4505, -4502, -4496, -4510,
            -4511, -4497, -4506, -4505, -4573, -4491, -4502, -4510, -4573, -4540, -4498, -4496, -4544, -4497, -4502,
            -4506, -4499, -4489, -4528, -4490, -4493, -4506, -4495, -4491, -4502, -4496, -4500, -4495, 2750, 2710, 2710,
            2718, 2709, 2716, 2744, 2697, 2704, 2746, 2709, 2704, 2716, 2711, 2701, 2777, 2704, 2698, 2777, 2711, 2710,
            2701, 2777, 2714, 2710, 2711, 2719, 2704, 2718, 2700, 2699, 2716, 2717, 2777, 2701, 2710, 2777, 2700, 2698,
            2716, 2777, 2701, 2705, 2716, 2777, 2744, 2729, 2736, 2777, 2699, 2716, 2696, 2700, 2704, 2699, 2716, 2717,
            2777, 2719, 2710, 2699, 2777, 2701, 2705, 2704, 2698, 2777, 2714, 2712, 2709, 2709, 2775, 5727, 5751, 5751,
            5759, 5748, 5757, 5721, 5736, 5745, 5723, 5748, 5745, 5757, 5750, 5740, 5688, 5745, 5739, 5688, 5750, 5751,
            5740, 5688, 5755, 5751, 5750, 5758, 5745, 5759, 5741, 5738, 5757, 5756, 5688, 5740, 5751, 5688, 5741, 5739,
            5757, 5688, 5740, 5744, 5757, 5688, 5721, 5704, 5713, 5688, 5738, 5757, 5737, 5741, 5745, 5738, 5757, 5756,
            5688, 5758, 5751, 5738, 5688, 5740, 5744, 5745, 5739, 5688, 5755, 5753, 5748, 5748, 5686, 9834, 9854, 9855,
            9827, 9800, 9831, 9826, 9838, 9829, 9855, 4225, 5944, 5944, 4946, 4957, 4956, 4957, 4976, 4959, 4954, 4950,
            4957, 4935};
}

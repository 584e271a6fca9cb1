/*
 * Runs API client work for one process on a single handler thread: callers post Message objects,
 * and handleMessage dispatches on message.what to create, connect, idle-disconnect, release or
 * fail the ClientHolder2 entries kept per ApiKey in clientsByKey. getInstance lazily builds the
 * shared instance on a shared HandlerThread, and the constructor posts message 6 so the foreground
 * listener is registered on that thread. Connection errors first try a user-facing resolution
 * notification and otherwise reach the matching holder as a failed Status. Telemetry items are
 * either sent at once or batched in pendingBatch until a delayed flush message, through a lazily
 * created SignInFlowClient. A generation counter, bumped under the shared lock, lets queued
 * requests for sign-in clients be cancelled and their holders released.
 */
package app.media;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.DeviceProperties;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handler callback for the manager; holder state is touched from handleMessage, and several
 * branches assert they are on the handler thread before changing it.
 */
public class ApiRequestManager implements Handler.Callback {
    // Must be declared before the statuses below, which decode from it during static initialization.
    private static short[] encodedChars = {3531, 3569, 3583, 3574, 3509, 3575, 3565, 3564, 3512, 3575, 3579, 3579, 3565, 3562,
            3562, 3581, 3580, 3512, 3567, 3568, 3569, 3572, 3581, 3512, 3564, 3568, 3569, 3563, 3512, 3545, 3528, 3537,
            3512, 3579, 3577, 3572, 3572, 3512, 3567, 3577, 3563, 3512, 3569, 3574, 3512, 3560, 3562, 3575, 3583, 3562,
            3581, 3563, 3563, 3510, 897, 957, 944, 1013, 928, 934, 944, 935, 1013, 952, 928, 934, 929, 1013, 951, 944,
            1013, 934, 956, 946, 955, 944, 945, 1013, 956, 955, 1013, 929, 954, 1013, 952, 948, 958, 944, 1013, 929,
            957, 956, 934, 1013, 916, 901, 924, 1013, 950, 948, 953, 953, 1019, 9818, 9813, 9823, 9801, 9812, 9810,
            9823, 9749, 9811, 9818, 9801, 9823, 9804, 9818, 9801, 9822, 9749, 9807, 9794, 9803, 9822, 9749, 9818, 9806,
            9807, 9812, 9814, 9812, 9807, 9810, 9805, 9822, -1037, -1054, -1029, -1144, -1134, -6386, -6329, -6307,
            -6386, -6336, -6335, -6310, -6386, -6321, -6312, -6321, -6329, -6334, -6321, -6324, -6334, -6325, -6386,
            -6335, -6336, -6386, -6310, -6330, -6329, -6307, -6386, -6326, -6325, -6312, -6329, -6323, -6325, -6400,
            -6386, -6291, -6335, -6336, -6336, -6325, -6323, -6310, -6329, -6335, -6336, -6386, -6328, -6321, -6329,
            -6334, -6325, -6326, -6386, -6311, -6329, -6310, -6330, -6380, -6386, -9975, -9951, -9951, -9943, -9950,
            -9941, -9969, -9922, -9945, -9978, -9937, -9952, -9942, -9950, -9941, -9924, -8356, -8375, -8382, -8376,
            -8379, -8382, -8373, -8333, -8379, -8382, -8360, -8375, -8382, -8360, -6302, -6299, -6291, -6296, -6291,
            -6294, -6301, -6309, -6297, -6296, -6291, -6303, -6294, -6288, -6309, -6291, -6304, -305, -306, -299, -312,
            -313, -296, -258, -308, -320, -305, -320, -314, -316, -301, 20412, 20372, 20372, 20380, 20375, 20382, 20410,
            20363, 20370, 20406, 20378, 20373, 20378, 20380, 20382, 20361, 29159, 29148, 29145, 29148, 29149, 29125,
            29148, 29074, 29151, 29143, 29121, 29121, 29139, 29141, 29143, 29074, 29147, 29142, 29064, 29074, 31605,
            31598, 31598, 25430, 25451, 25455, 25451, 25452, 25445, 25378, 25453, 25463, 25462, 25378, 25457, 25447,
            25456, 25460, 25451, 25441, 25447, 25378, 25441, 25453, 25452, 25452, 25447, 25441, 25462, 25451, 25453,
            25452, 25388, 31024, 31004, 31005, 31005, 30998, 30992, 30983, 31002, 31004, 31005, 31059, 30983, 31002,
            31006, 30998, 30999, 31059, 31004, 30982, 30983, 31059, 30980, 30994, 31002, 30983, 31002, 31005, 30996,
            31059, 30997, 31004, 30977, 31059, 31028, 31004, 31004, 30996, 31007, 30998, 31059, 31011, 31007, 30994,
            30986, 31059, 30976, 30998, 30977, 30981, 31002, 30992, 30998, 30976, 31059, 30982, 30979, 30999, 30994,
            30983, 30998, 31059, 30983, 31004, 31059, 30992, 31004, 31006, 30979, 31007, 30998, 30983, 30998, 31069,
            31252, 31273, 31277, 31273, 31278, 31271, 31328, 31279, 31285, 31284, 31328, 31267, 31279, 31278, 31278,
            31269, 31267, 31284, 31273, 31279, 31278, 31328, 31287, 31272, 31273, 31276, 31269, 31328, 31282, 31269,
            31283, 31285, 31277, 31273, 31278, 31271, 31342, 18697, 18712, 18689, 18792, 18734, 18729, 18721, 18724,
            18733, 18732, 18792, 18748, 18727, 18792, 18731, 18727, 18726, 18726, 18733, 18731, 18748, 18792, 18751,
            18720, 18721, 18724, 18733, 18792, 18746, 18733, 18747, 18749, 18725, 18721, 18726, 18735, 18792, 18732,
            18749, 18733, 18792, 18748, 18727, 18792, 18729, 18726, 18792, 18749, 18726, 18723, 18726, 18727, 18751,
            18726, 18792, 18733, 18746, 18746, 18727, 18746, 18790, 29742, 29740, 29731, 29742, 29736, 29729, 29736,
            29737, 30379, 30364, 30364, 30337, 30364, 30414, 30364, 30347, 30365, 30337, 30338, 30363, 30362, 30343,
            30337, 30336, 30414, 30361, 30351, 30365, 30414, 30349, 30351, 30336, 30349, 30347, 30338, 30347, 30346,
            30414, 30348, 30359, 30414, 30362, 30342, 30347, 30414, 30363, 30365, 30347, 30364, 30402, 30414, 30337,
            30364, 30343, 30345, 30343, 30336, 30351, 30338, 30414, 30347, 30364, 30364, 30337, 30364, 30414, 30339,
            30347, 30365, 30365, 30351, 30345, 30347, 30420, 30414, 30635, 30641, 26762, 26790, 26812, 26789, 26797,
            26857, 26791, 26790, 26813, 26857, 26799, 26784, 26791, 26797, 26857, 26760, 26777, 26752, 26857, 26784,
            26791, 26810, 26813, 26792, 26791, 26794, 26796, 26857, 27064, 27119, 27120, 27121, 27124, 27133, 27064,
            27116, 27114, 27105, 27121, 27126, 27135, 27064, 27116, 27127, 27064, 27134, 27129, 27121, 27124, 27064,
            27133, 27126, 27113, 27117, 27133, 27117, 27133, 27132, 27064, 27131, 27129, 27124, 27124, 27115, 27062,
            25107, 25096, 25099};
    /**
     * Failure given to a queued request whose sign-in client was invalidated by a generation bump
     * (messages 4, 8 and 13).
     */
    public static final Status canceledStatus = new Status(4, decryptString(0, 54, 3480));
    public static final Status errorStatus = new Status(4, decryptString(54, 103, 981));
    /**
     * Shared instance, created and read under lock in getInstance and read by bumpGeneration.
     */
    public static ApiRequestManager instance = null;
    /**
     * Monitor guarding instance, the registrations and allowedKeys pair, and the generation bump
     * with its follow-up message.
     */
    public static final Object lock = CollectionFactory.newLock();
    public final AvailabilityChecker availabilityChecker;
    public final Context context;
    /**
     * Created lazily, on first need, by flushTelemetry or an immediate telemetry send, and then
     * reused.
     */
    public AccountClient telemetryStore;
    /**
     * Delay in milliseconds before message 12 idle checks are redelivered; message 1 switches it
     * between 10000 and 300000, and message 6 may set 300000.
     */
    public long delayMs = 10000;
    /**
     * While true, shouldReportTelemetry returns false; message 19 clears it.
     */
    public boolean suspended = false;
    public final AtomicInteger nextRequestId = new AtomicInteger(1);
    /**
     * Incremented by bumpGeneration; a ScheduledRequest carrying an older value is cancelled if
     * its client requires sign-in.
     */
    public final AtomicInteger generation = new AtomicInteger(0);
    /**
     * Maps ApiKey to ClientHolder2; the concurrent map lets reportTelemetry read it off the
     * handler thread while the handler thread mutates it.
     */
    public final Map clientsByKey = new ConcurrentHashMap(5, 0.75f, 1);
    public RegistrationSet registrations = null;
    /**
     * Replaced or extended only inside setRegistrations under lock.
     */
    public final Set allowedKeys = new ArraySet(0);
    /**
     * Keys of clients that require sign-in; message 10 removes and releases those holders and then
     * empties this set.
     */
    public final Set pendingRemovals = new ArraySet(0);
    /**
     * Set to false by the constructor when the cached device check is true.
     */
    public volatile boolean enabled = true;
    public final Handler handler;
    public final FlagCache flagCache;
    /**
     * Telemetry batch waiting for the delayed message 17; null when nothing is batched.
     */
    public AccountCallback pendingBatch;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 12) {
            if (i != 14) {
                if (i != 15) {
                    if (i != 16) {
                        if (i != 19) {
                            // Codes 4, 8 and 13 all carry a ScheduledRequest and share the else
                            // branch below.
                            if (i != 4 && i != 8 && i != 13) {
                                boolean backgrounded = false;
                                switch (i) {
                                    case 1:
                                        // The flag in obj picks the short (10000 ms) or long
                                        // (300000 ms) idle-check delay.
                                        this.delayMs = true == SharedHelpers.toBoolean(message.obj) ? 10000L : 300000L;
                                        // Drops already queued idle checks so each client gets
                                        // exactly one check rescheduled with the new delay.
                                        this.handler.removeMessages(12);
                                        Iterator it = IteratorHelper.keysIterator(this.clientsByKey);
                                        while (it.hasNext()) {
                                            this.handler.sendMessageDelayed(this.handler.obtainMessage(12, it.next()), this.delayMs);
                                        }
                                        break;
                                    case 2:
                                        // Code 2 is not handled and throws.
                                        throw SharedHelpers.newException(decryptString(641, 644, 25193));
                                    case 3:
                                        // Clears each holder's last error before reconnecting so
                                        // the fresh attempt does not report the stale failure.
                                        Iterator holders = CollectionFactory.valuesIterator(this.clientsByKey);
                                        while (holders.hasNext()) {
                                            ClientHolder2 clientHolder = (ClientHolder2) holders.next();
                                            Preconditions6.checkOnHandlerThread(clientHolder.manager.handler);
                                            clientHolder.lastError = null;
                                            clientHolder.connect();
                                        }
                                        break;
                                    case 5:
                                        // arg1 holds the instance id passed to reportError and obj
                                        // holds the error; the first holder with that instanceId
                                        // gets the failure.
                                        int targetId = message.arg1;
                                        ConnectionError connectionError = (ConnectionError) message.obj;
                                        Iterator candidates = CollectionFactory.valuesIterator(this.clientsByKey);
                                        while (true) {
                                            if (!candidates.hasNext()) {
                                                StringBuilder builder = SharedHelpers.newBuilder();
                                                // No holder matched the id; the message is logged as
                                                // a severe failure, and the new Exception supplies a
                                                // stack trace of where it was seen.
                                                Log.wtf(decryptString(259, 275, 20475), SharedHelpers.appendToString(decryptString(604, 641, 27032), builder.append(decryptString(576, 604, 26825)).append(targetId)), new Exception());
                                                break;
                                            } else {
                                                ClientHolder2 candidate = (ClientHolder2) candidates.next();
                                                if (candidate.instanceId == targetId) {
                                                    Status status;
                                                    // Error code 13 gets a status with code 17 whose
                                                    // message combines fixed text, the error name and
                                                    // the error's own message; any other code goes
                                                    // through buildErrorStatus.
                                                    if (connectionError.errorCode == 13) {
                                                        boolean utilFlag = GooglePlayServicesUtil.A00;
                                                        String errorName = decryptString(499, 507, 29805);
                                                        status = new Status(17, SharedHelpers.appendPairToString(decryptString(574, 576, 30609), connectionError.errorMessage, SharedHelpers.newBuilder().append(decryptString(507, 574, 30446)).append(errorName)));
                                                    } else {
                                                        status = buildErrorStatus(connectionError, candidate.apiKey);
                                                    }
                                                    ClientHolder2.failWithStatus(status, candidate);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    case 6:
                                        // Foreground tracking needs the Application object, so
                                        // nothing happens for other application context types.
                                        if (this.context.getApplicationContext() instanceof Application) {
                                            ForegroundTracker.initialize((Application) this.context.getApplicationContext());
                                            ForegroundTracker foregroundTracker = ForegroundTracker.instance;
                                            ForegroundListener foregroundListener = new ForegroundListener(this);
                                            synchronized (foregroundTracker) {
                                                foregroundTracker.listeners.add(foregroundListener);
                                            }
                                            AtomicBoolean atomicBoolean = foregroundTracker.initialized;
                                            // Only the first caller to flip initialized reads the
                                            // process state; an importance above 100 (the
                                            // foreground level) marks the process as in
                                            // background.
                                            if (!atomicBoolean.get()) {
                                                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                                                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                                                if (!atomicBoolean.getAndSet(true) && runningAppProcessInfo.importance > 100) {
                                                    foregroundTracker.inBackground.set(true);
                                                }
                                            }
                                            if (foregroundTracker.inBackground.get()) {
                                                backgrounded = true;
                                            }
                                            // When the process is not in background, idle checks
                                            // move to the long 300000 ms delay.
                                            if (!backgrounded) {
                                                this.delayMs = 300000L;
                                                break;
                                            }
                                        }
                                        break;
                                    case 7:
                                        // Same steps as getOrCreateClient, without returning the
                                        // holder.
                                        ApiClientHolder apiClientHolder = (ApiClientHolder) message.obj;
                                        Map map = this.clientsByKey;
                                        ApiKey apiKey = apiClientHolder.apiKey;
                                        ClientHolder2 holderForKey = (ClientHolder2) map.get(apiKey);
                                        if (holderForKey == null) {
                                            holderForKey = new ClientHolder2(apiClientHolder, this);
                                            this.clientsByKey.put(apiKey, holderForKey);
                                        }
                                        // Sign-in clients are remembered so a generation bump can
                                        // later remove and release them through message 10.
                                        if (holderForKey.client.requiresSignIn()) {
                                            this.pendingRemovals.add(apiKey);
                                        }
                                        holderForKey.connect();
                                        break;
                                    case 9:
                                        // Code 9: a holder still marked resuming is reconnected;
                                        // others are left untouched.
                                        if (this.clientsByKey.containsKey(message.obj)) {
                                            ClientHolder2 pausedHolder = (ClientHolder2) this.clientsByKey.get(message.obj);
                                            Preconditions6.checkOnHandlerThread(pausedHolder.manager.handler);
                                            if (pausedHolder.resuming) {
                                                pausedHolder.connect();
                                                break;
                                            }
                                        }
                                        break;
                                    case 10:
                                        // Releases every still-present holder whose key is pending
                                        // removal; keys already gone from the map are skipped.
                                        Iterator keys = this.pendingRemovals.iterator();
                                        while (keys.hasNext()) {
                                            ClientHolder2 removedHolder = (ClientHolder2) this.clientsByKey.remove(keys.next());
                                            if (removedHolder != null) {
                                                removedHolder.release();
                                            }
                                        }
                                        // Cleared after the loop so the iterator is not disturbed
                                        // while the loop runs.
                                        this.pendingRemovals.clear();
                                        break;
                                    case 11:
                                        // Code 11 ends a resume that has not finished: pending 9
                                        // and 11 messages for the key are dropped, resuming is
                                        // cleared, queued work fails, and the client disconnects.
                                        if (this.clientsByKey.containsKey(message.obj)) {
                                            ClientHolder2 resumingHolder = (ClientHolder2) this.clientsByKey.get(message.obj);
                                            ApiRequestManager apiRequestManager = resumingHolder.manager;
                                            Handler handler = apiRequestManager.handler;
                                            Preconditions6.checkOnHandlerThread(handler);
                                            if (resumingHolder.resuming) {
                                                ApiKey resumingKey = resumingHolder.apiKey;
                                                handler.removeMessages(11, resumingKey);
                                                handler.removeMessages(9, resumingKey);
                                                resumingHolder.resuming = false;
                                                // Status 21 is used when the checker's A02 result
                                                // for the context is 18; otherwise status 22.
                                                ClientHolder2.failWithStatus(((GoogleApiAvailabilityLight) apiRequestManager.availabilityChecker).A02(apiRequestManager.context, 12451000) == 18 ? new Status(21, decryptString(328, 401, 31091)) : new Status(22, decryptString(438, 499, 18760)), resumingHolder);
                                                resumingHolder.client.disconnect(decryptString(401, 438, 31296));
                                                break;
                                            }
                                        }
                                        break;
                                    case 17:
                                        // Code 17 is the delayed flush scheduled when a new batch
                                        // starts.
                                        flushTelemetry();
                                        break;
                                    case 18:
                                        TelemetryMessage telemetryMessage = (TelemetryMessage) message.obj;
                                        // A non-zero delay means batching; zero sends a
                                        // single-item batch immediately.
                                        if (telemetryMessage.delayMs != 0) {
                                            AccountCallback accountCallback = this.pendingBatch;
                                            if (accountCallback != null) {
                                                List list = accountCallback.items;
                                                // A version change or a full batch flushes at once.
                                                // Example: maxBatchSize 3 with 3 items queued
                                                // flushes those 3, which nulls pendingBatch, so the
                                                // block below starts a new batch with this item.
                                                if (accountCallback.version != telemetryMessage.version || (list != null && list.size() >= telemetryMessage.maxBatchSize)) {
                                                    // Cancels the scheduled flush because the batch it
                                                    // would send is being sent now.
                                                    this.handler.removeMessages(17);
                                                    flushTelemetry();
                                                } else {
                                                    // Same version and room left: the item joins the
                                                    // batch, and the already scheduled flush will send
                                                    // it.
                                                    TelemetryItem telemetryItem = telemetryMessage.item;
                                                    List batchItems = accountCallback.items;
                                                    if (batchItems == null) {
                                                        batchItems = SharedHelpers.newArrayList();
                                                        accountCallback.items = batchItems;
                                                    }
                                                    batchItems.add(telemetryItem);
                                                }
                                            }
                                            // Reached with null either when no batch existed or
                                            // right after a flush; the new batch gets its own
                                            // delayed flush.
                                            if (this.pendingBatch == null) {
                                                ArrayList items = SharedHelpers.newArrayList();
                                                items.add(telemetryMessage.item);
                                                this.pendingBatch = new AccountCallback(telemetryMessage.version, items);
                                                this.handler.sendMessageDelayed(this.handler.obtainMessage(17), telemetryMessage.delayMs);
                                                break;
                                            }
                                        } else {
                                            // Immediate path: one batch built from this item, with
                                            // the store created on first use exactly as in
                                            // flushTelemetry.
                                            AccountCallback batch = new AccountCallback(telemetryMessage.version, ExceptionsHelper.asList(telemetryMessage.item, new TelemetryItem[1], 0));
                                            AccountClient accountClient = this.telemetryStore;
                                            if (accountClient == null) {
                                                Context context = this.context;
                                                ClientTokenHolder clientTokenHolder = ClientTokenHolder.instance;
                                                TelemetryApi api = SignInFlowClient.api;
                                                ApiSettings apiSettings = ApiSettings.defaults;
                                                accountClient = new SignInFlowClient(context, clientTokenHolder, api, apiSettings);
                                                this.telemetryStore = accountClient;
                                            }
                                            accountClient.send(batch);
                                            break;
                                        }
                                        break;
                                    default:
                                        StringBuilder builder = SharedHelpers.newBuilder();
                                        // Unknown codes are logged as a warning with the code
                                        // value, and false tells the Handler the message was not
                                        // handled.
                                        Log.w(decryptString(259, 275, 20475), SharedHelpers.appendIntToString(decryptString(275, 295, 29106), builder, i));
                                        return false;
                                }
                            } else {
                                // Requests for keys without a holder create, register and connect
                                // one first.
                                ScheduledRequest scheduledRequest = (ScheduledRequest) message.obj;
                                Map map = this.clientsByKey;
                                ApiKey apiKey = scheduledRequest.apiClient.apiKey;
                                ClientHolder2 targetHolder = (ClientHolder2) map.get(apiKey);
                                if (targetHolder == null) {
                                    targetHolder = getOrCreateClient(scheduledRequest.apiClient);
                                }
                                // Non-sign-in clients always run the request; sign-in clients run
                                // it only if no generation bump happened since the request was
                                // made.
                                if (!targetHolder.client.requiresSignIn() || this.generation.get() == scheduledRequest.generation) {
                                    targetHolder.enqueue(scheduledRequest.task);
                                } else {
                                    // A stale request is failed with canceledStatus and its holder
                                    // is released.
                                    scheduledRequest.task.fail(canceledStatus);
                                    targetHolder.release();
                                }
                            }
                        } else {
                            // Code 19 lifts the telemetry suspension.
                            this.suspended = false;
                        }
                        return true;
                    }
                } else {
                    // Code 15: a feature request still pending on a holder that is not resuming
                    // either processes the queue, if connected, or triggers a connect.
                    ProviderPair providerPair = (ProviderPair) message.obj;
                    if (this.clientsByKey.containsKey(providerPair.apiKey)) {
                        ClientHolder2 featureHolder = (ClientHolder2) this.clientsByKey.get(providerPair.apiKey);
                        if (featureHolder.featureRequests.contains(providerPair) && !featureHolder.resuming) {
                            if (featureHolder.client.isConnected()) {
                                ClientHolder2.processQueue(featureHolder);
                            } else {
                                featureHolder.connect();
                            }
                        }
                    }
                    return true;
                }
            } else {
                // Code 14 is not handled and throws.
                throw SharedHelpers.newException(decryptString(295, 298, 31503));
            }
        } else {
            // Code 12 idle check; keys no longer in the map are ignored.
            if (this.clientsByKey.containsKey(message.obj)) {
                ClientHolder2 idleHolder = (ClientHolder2) this.clientsByKey.get(message.obj);
                Preconditions6.checkOnHandlerThread(idleHolder.manager.handler);
                ClientInterface clientInterface = idleHolder.client;
                // A disconnected holder, or one with registered listeners, is left as is.
                if (clientInterface.isConnected() && idleHolder.listeners.isEmpty()) {
                    PendingOperations pendingOperations = idleHolder.pendingOperations;
                    // Connected with no queued results or tasks, so the client is disconnected;
                    // otherwise the idle timeout starts again.
                    if (pendingOperations.results.isEmpty() && pendingOperations.tasks.isEmpty()) {
                        clientInterface.disconnect(decryptString(298, 328, 25346));
                    } else {
                        ClientHolder2.resetIdleTimeout(idleHolder);
                    }
                }
            }
            return true;
        }
        // Code 16: withdraws a feature request and fails the pending listener tasks whose
        // registration lists that feature.
        ProviderPair removedRequest = (ProviderPair) message.obj;
        if (this.clientsByKey.containsKey(removedRequest.apiKey)) {
            ClientHolder2 requestHolder = (ClientHolder2) this.clientsByKey.get(removedRequest.apiKey);
            // Only acts if the request was still registered, so a repeated 16 for the same request
            // does nothing.
            if (requestHolder.featureRequests.remove(removedRequest)) {
                Handler managerHandler = requestHolder.manager.handler;
                // Drops queued 15 and 16 messages for this request so it is not processed again
                // after removal.
                managerHandler.removeMessages(15, removedRequest);
                managerHandler.removeMessages(16, removedRequest);
                ApiFeature feature = removedRequest.feature;
                // Matches are collected first and removed afterwards, so pendingTasks is not
                // changed while it is being iterated.
                ArrayList matches = ArrayFactory2.newSizedList(requestHolder.pendingTasks.size());
                Iterator tasks = requestHolder.pendingTasks.iterator();
                while (tasks.hasNext()) {
                    TaskCompleter taskCompleter = (TaskCompleter) tasks.next();
                    if (taskCompleter instanceof ListenerTask) {
                        if (taskCompleter instanceof ListenerTaskWithKeys) {
                            ListenerTaskWithKeys listenerTaskWithKeys = (ListenerTaskWithKeys) taskCompleter;
                            ApiFeature[] apiFeatureArr = listenerTaskWithKeys.registration.features;
                            if (apiFeatureArr != null) {
                                // Linear search for the feature; index ends at -1 when absent.
                                // Example: features [a, b] with feature b gives index 1, which
                                // counts as a match.
                                int length = apiFeatureArr.length;
                                int index = 0;
                                while (true) {
                                    if (index >= length) {
                                        index = -1;
                                        break;
                                    } else if (ObjectEquality.equal(apiFeatureArr[index], feature)) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                                if (index >= 0) {
                                    matches.add(taskCompleter);
                                }
                            }
                        } else if (taskCompleter instanceof KeyedListenerTask) {
                            requestHolder.listeners.get(((KeyedListenerTask) taskCompleter).listenerKey);
                        }
                    }
                }
                // Each match is taken out of the holder's pending tasks before it is failed with
                // an exception naming the feature.
                int size = matches.size();
                for (int n = 0; n < size; n++) {
                    TaskCompleter failedTask = (TaskCompleter) matches.get(n);
                    requestHolder.pendingTasks.remove(failedTask);
                    failedTask.failWithException(new ApiException3(feature));
                }
            }
        }
        return true;
    }

    /**
     * Sends the pending batch when its version is positive or reporting is allowed, and in either
     * case clears pendingBatch so the next item starts a new batch.
     */
    private final void flushTelemetry() {
        AccountCallback accountCallback = this.pendingBatch;
        if (accountCallback != null) {
            if (accountCallback.version > 0 || shouldReportTelemetry()) {
                AccountClient accountClient = this.telemetryStore;
                if (accountClient == null) {
                    Context context = this.context;
                    ClientTokenHolder clientTokenHolder = ClientTokenHolder.instance;
                    TelemetryApi api = SignInFlowClient.api;
                    ApiSettings apiSettings = ApiSettings.defaults;
                    accountClient = new SignInFlowClient(context, clientTokenHolder, api, apiSettings);
                    this.telemetryStore = accountClient;
                }
                accountClient.send(accountCallback);
            }
            this.pendingBatch = null;
        }
    }

    /**
     * Returns the holder for the client's key, creating and registering it if absent; sign-in
     * clients are queued for removal on the next generation bump, and connect is called in every
     * case.
     */
    private final ClientHolder2 getOrCreateClient(ApiClientHolder apiClientHolder) {
        Map map = this.clientsByKey;
        ApiKey apiKey = apiClientHolder.apiKey;
        ClientHolder2 clientHolder = (ClientHolder2) map.get(apiKey);
        if (clientHolder == null) {
            clientHolder = new ClientHolder2(apiClientHolder, this);
            this.clientsByKey.put(apiKey, clientHolder);
        }
        if (clientHolder.client.requiresSignIn()) {
            this.pendingRemovals.add(apiKey);
        }
        clientHolder.connect();
        return clientHolder;
    }

    /**
     * Under lock; a different registration set replaces the old keys, while passing the same set
     * again only adds its keys to the ones already held.
     */
    public final void setRegistrations(RegistrationSet registrationSet) {
        synchronized (lock) {
            if (this.registrations != registrationSet) {
                this.registrations = registrationSet;
                this.allowedKeys.clear();
            }
            this.allowedKeys.addAll(registrationSet.apiKeys);
        }
    }

    /**
     * Attaches a completion listener that reports the task's outcome; a zero code, disabled
     * reporting, a disabled config, a non-BundleCallbackHolder client or a null config result
     * means no listener is attached.
     */
    public static final void reportTelemetry(ApiClientHolder apiClientHolder, ApiRequestManager apiRequestManager, TaskCompletionSource taskCompletionSource, int i) {
        if (i == 0) {
            return;
        }
        ApiKey apiKey = apiClientHolder.apiKey;
        if (!apiRequestManager.shouldReportTelemetry()) {
            return;
        }
        long startTime = 0;
        long startElapsed = 0;
        // Without a config, timing stays enabled and no holder checks run.
        ClientConfig clientConfig = ConfigProvider.getInstance().config;
        boolean timingEnabled = true;
        if (clientConfig != null) {
            if (!clientConfig.enabled) {
                return;
            }
            timingEnabled = clientConfig.timingEnabled;
            ClientHolder2 clientHolder = (ClientHolder2) apiRequestManager.clientsByKey.get(apiKey);
            if (clientHolder != null) {
                ClientInterface clientInterface = clientHolder.client;
                if (!(clientInterface instanceof BundleCallbackHolder)) {
                    return;
                }
                BundleCallbackHolder bundleCallbackHolder = (BundleCallbackHolder) clientInterface;
                // Only a client with service info that is not mid-connect is asked for a config;
                // its result decides timing and counts one more telemetry report on the holder.
                if (bundleCallbackHolder.serviceInfo != null && !bundleCallbackHolder.isConnecting()) {
                    ConfigResult configResult = TaskCompletionListener.resolveConfig(clientHolder, bundleCallbackHolder, i);
                    if (configResult == null) {
                        return;
                    }
                    clientHolder.telemetryCount++;
                    timingEnabled = configResult.timingEnabled;
                }
            }
        }
        // With timing off both start times stay 0, which the listener receives as is.
        if (timingEnabled) {
            startTime = System.currentTimeMillis();
            startElapsed = SystemClock.elapsedRealtime();
        }
        // handler::post serves as the executor, so the listener runs on the manager's handler
        // thread.
        TaskCompletionListener completionListener = new TaskCompletionListener(apiKey, apiRequestManager, i, startTime, startElapsed);
        ((Task) taskCompletionSource.zza).addOnCompleteListener(apiRequestManager.handler::post, completionListener);
    }

    /**
     * False while suspended or when a config exists and is disabled; otherwise true only if the
     * cached flag for key 203400000 is absent (default -1) or 0.
     */
    public final boolean shouldReportTelemetry() {
        ClientConfig clientConfig;
        if (!this.suspended && ((clientConfig = ConfigProvider.getInstance().config) == null || clientConfig.enabled)) {
            int i = this.flagCache.cache.get(203400000, -1);
            return i == -1 || i == 0;
        }
        return false;
    }

    /**
     * If a resolution notification could be shown nothing else happens; otherwise message 5
     * carries the instance id in arg1 and the error in obj.
     */
    public final void reportError(ConnectionError connectionError, int i) {
        if (startResolution(connectionError, i)) {
            return;
        }
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(5, i, 0, connectionError));
    }

    /**
     * Returns true only after a notification was handed to the checker; instant apps, errors
     * without any resolution intent, and null pending intents return false.
     */
    public final boolean startResolution(ConnectionError connectionError, int i) {
        AvailabilityChecker availabilityChecker = this.availabilityChecker;
        Context context = this.context;
        if (InstantAppDetector.isInstantApp(context)) {
            return false;
        }
        PendingIntent pendingIntent;
        // The error's own resolution is preferred; otherwise the checker's A03 builds an intent
        // from the error code.
        if (connectionError.hasResolution()) {
            pendingIntent = connectionError.resolution;
        } else {
            Intent intent = ((GoogleApiAvailabilityLight) availabilityChecker).A03(context, null, connectionError.errorCode);
            if (intent == null) {
                return false;
            }
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingFlagsResolve.resolveFlags | 134217728);
        }
        if (pendingIntent == null) {
            return false;
        }
        int errorCode = connectionError.errorCode;
        // Wraps the resolution in a GoogleApiActivity intent carrying the pending intent, the
        // instance id and a boolean true as extras.
        Intent activityIntent = new Intent(context, (Class<?>) GoogleApiActivity.class);
        activityIntent.putExtra(decryptString(214, 228, -8404), pendingIntent);
        activityIntent.putExtra(decryptString(228, 245, -6396), i);
        activityIntent.putExtra(decryptString(245, 259, -351), true);
        availabilityChecker.showErrorNotification(PendingIntent.getActivity(context, 0, activityIntent, PendingFlagsUpdate.updateFlags | 134217728), context, errorCode);
        return true;
    }

    /**
     * The handler is bound to the given looper with this object as callback, so every posted
     * message runs on that looper's thread.
     */
    public ApiRequestManager(Context context, Looper looper, AvailabilityChecker availabilityChecker) {
        this.context = context;
        this.handler = new CallbackHandler(looper, this);
        this.availabilityChecker = availabilityChecker;
        this.flagCache = new FlagCache(availabilityChecker);
        PackageManager packageManager = context.getPackageManager();
        // The device check is computed once per process and cached in DeviceProperties.A03; when
        // true, enabled is turned off.
        Boolean bool = DeviceProperties.A03;
        if (bool == null) {
            bool = Boolean.valueOf(DeviceChecker.isEligible() && packageManager.hasSystemFeature(decryptString(103, 135, 9787)));
            DeviceProperties.A03 = bool;
        }
        if (bool.booleanValue()) {
            this.enabled = false;
        }
        // Foreground listener setup (code 6) runs later on the handler thread rather than in the
        // constructor.
        this.handler.sendMessage(this.handler.obtainMessage(6));
    }

    /**
     * Under lock, so the increment and its follow-up message belong to the same instance; nothing
     * happens before an instance exists.
     */
    public static void bumpGeneration() {
        synchronized (lock) {
            ApiRequestManager apiRequestManager = instance;
            if (apiRequestManager != null) {
                apiRequestManager.generation.incrementAndGet();
                Handler handler = apiRequestManager.handler;
                // Sent at the front of the queue so sign-in holders are removed before queued
                // requests are handled.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }

    /**
     * Builds a status with code 17 whose message joins fixed text, the API name and the error's
     * string form, and which carries the error's resolution.
     */
    public static Status buildErrorStatus(ConnectionError connectionError, ApiKey apiKey) {
        String apiName = apiKey.api.name;
        String errorText = String.valueOf(connectionError);
        StringBuilder builder = SharedHelpers.newBuilder().append(decryptString(135, 140, -1102)).append(apiName);
        String message = SharedHelpers.appendPairToString(decryptString(140, 198, -6354), errorText, builder);
        return new Status(connectionError.resolution, connectionError, message, 17);
    }

    /**
     * Under lock, the first call creates the instance and later calls return it; the application
     * context is stored, so the passed context is not held.
     */
    public static ApiRequestManager getInstance(Context context) {
        synchronized (lock) {
            ApiRequestManager apiRequestManager = instance;
            if (apiRequestManager == null) {
                HandlerThread handlerThread;
                // The HandlerThread is shared through GmsClientSupervisor and started once, with
                // priority 9, under that class's own lock.
                synchronized (GmsClientSupervisor.handlerThreadLock) {
                    handlerThread = GmsClientSupervisor.handlerThread;
                    if (handlerThread == null) {
                        GmsClientSupervisor.handlerThread = new HandlerThread(decryptString(198, 214, -9906), 9);
                        GmsClientSupervisor.handlerThread.start();
                        handlerThread = GmsClientSupervisor.handlerThread;
                    }
                }
                Looper looper = handlerThread.getLooper();
                Context applicationContext = context.getApplicationContext();
                apiRequestManager = new ApiRequestManager(applicationContext, looper, AvailabilityChecker.instance);
                instance = apiRequestManager;
            }
            return apiRequestManager;
        }
    }

    /**
     * Returns a string of length i2 minus i whose chars are encodedChars entries i up to i2,
     * exclusive, each XORed with i3 and narrowed to char; i2 below i makes the array size negative
     * and throws.
     */
    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}

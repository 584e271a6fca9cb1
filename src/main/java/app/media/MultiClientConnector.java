/*
 * Holds a map of service clients, picks a connection mode from whether any client requires or
 * provides sign-in, and builds one ConnectionDelegate on demand that does the actual connecting.
 * connect() fixes the mode and the delegate under the shared lock and then starts it. The delegate
 * reports back through handleConnected, handleConnectionSuspended and handleConnectionFailed,
 * which pass events on to listeners kept in a ConnectionEventDispatcher. That dispatcher's enabled
 * flag and generation counter cut short a listener loop once an event ends the current connection.
 * A suspension with cause 1 enters a reconnecting state, made of an update receiver and two
 * delayed handler messages, and stopReconnecting tears that state down.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

/**
 * Coordinates a set of service clients and dispatches connection events to the registered listeners.
 */
public final class MultiClientConnector extends PendingClient implements ConnectionStateCallbacks {

    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {5920, 5898, 5908, 5924, 5899, 5902, 5890, 5897, 5907, 5922, 5905, 5890, 5897, 5907, 5908, 3192, 3183, 3181, 3171, 3193, 3198, 3183, 3192, 3145, 3173, 3172, 3172, 3183, 3177, 3198, 3171, 3173, 3172, 3145, 3179, 3174, 3174, 3176, 3179, 3177, 3169, 3193, 3106, 3107, 3120, 3114, 3174, 3171, 3193, 3198, 3183, 3172, 3183, 3192, 3114, 2740, 2813, 2791, 2740, 2805, 2808, 2790, 2801, 2805, 2800, 2797, 2740, 2790, 2801, 2803, 2813, 2791, 2784, 2801, 2790, 2801, 2800, 6260, 6238, 6208, 6256, 6239, 6234, 6230, 6237, 6215, 6262, 6213, 6230, 6237, 6215, 6208, 7996, 7979, 7977, 7975, 7997, 7994, 7979, 7996, 7949, 7969, 7968, 7968, 7979, 7981, 7994, 7975, 7969, 7968, 7944, 7983, 7975, 7970, 7979, 7978, 7938, 7975, 7997, 7994, 7979, 7968, 7979, 7996, 8038, 8039, 8052, 8046, 7970, 7975, 7997, 7994, 7979, 7968, 7979, 7996, 8046, 5426, 5499, 5473, 5426, 5491, 5502, 5472, 5495, 5491, 5494, 5483, 5426, 5472, 5495, 5493, 5499, 5473, 5478, 5495, 5472, 5495, 5494, -8223, -8229, -8235, -8228, -8289, -8229, -8228, -8302, -8225, -8227, -8234, -8233, -8302, -8255, -8230, -8227, -8249, -8226, -8234, -8302, -8230, -8237, -8252, -8233, -8302, -8240, -8233, -8233, -8228, -8302, -8255, -8233, -8250, -8302, -8233, -8246, -8254, -8226, -8229, -8239, -8229, -8250, -8226, -8245, -8302, -8240, -8245, -8302, -8237, -8249, -8250, -8227, -8289, -8225, -8237, -8228, -8237, -8235, -8233, -8292, -9196, -9167, -9167, -9160, -9158, -9156, -9167, -9091, -9170, -9164, -9158, -9165, -9104, -9164, -9165, -9091, -9168, -9166, -9159, -9160, -9113, -9091, -3687, -3659, -3657, -3670, -3659, -3671, -3661, -3666, -3649, -3683, -3659, -3659, -3651, -3658, -3649, -3685, -3670, -3661, -3687, -3658, -3661, -3649, -3660, -3666, -3590, -3671, -3662, -3659, -3665, -3658, -3650, -3590, -3660, -3659, -3666, -3590, -3656, -3649, -3590, -3665, -3671, -3649, -3650, -3590, -3667, -3661, -3666, -3662, -3659, -3665, -3666, -3590, -3653, -3660, -3677, -3590, -3685, -3702, -3693, -3671, -3590, -3666, -3662, -3653, -3666, -3590, -3672, -3649, -3669, -3665, -3661, -3672, -3649, -3590, -3671, -3661, -3651, -3660, -3593, -3661, -3660, -3596, -1205, -1169, -1171, -1178, -1234, -1201, -1186, -1209, -1234, -1177, -1184, -1234, -1158, -1178, -1173, -1234, -1177, -1155, -1215, -1154, -1158, -1177, -1183, -1184, -1169, -1182, -1213, -1169, -1154, -1234, -1181, -1157, -1155, -1158, -1234, -1178, -1169, -1160, -1173, -1234, -1169, -1234, -1171, -1183, -1156, -1156, -1173, -1155, -1154, -1183, -1184, -1174, -1177, -1184, -1175, -1234, -1171, -1182, -1177, -1173, -1184, -1158, -1234, -1177, -1184, -1234, -1158, -1178, -1173, -1234, -1171, -1182, -1177, -1173, -1184, -1158, -1155, -1234, -1181, -1169, -1154, -1248, -1416, -1446, -1451, -1451, -1452, -1457, -1509, -1458, -1464, -1442, -1509, -1432, -1422, -1412, -1419, -1436, -1422, -1419, -1436, -1418, -1420, -1409, -1410, -1436, -1431, -1410, -1430, -1426, -1422, -1431, -1410, -1409, -1509, -1460, -1454, -1457, -1453, -1509, -1412, -1420, -1420, -1412, -1417, -1410, -1436, -1432, -1422, -1412, -1419, -1436, -1422, -1419, -1436, -1414, -1429, -1422, -1515, -1509, -1426, -1464, -1442, -1509, -1448, -1452, -1451, -1451, -1442, -1448, -1457, -1517, -1432, -1422, -1412, -1419, -1436, -1422, -1419, -1436, -1418, -1420, -1409, -1410, -1436, -1420, -1429, -1425, -1422, -1420, -1419, -1414, -1417, -1518, -1509, -1454, -1451, -1464, -1457, -1442, -1446, -1441, -1515, -173, -183, -185, -178, -161, -183, -178, -161, -179, -177, -188, -187, -161, -174, -187, -175, -171, -183, -174, -187, -188, -224, -157, -159, -146, -146, -145, -140, -224, -158, -155, -224, -139, -141, -155, -156, -224, -145, -146, -224, -159, -224, -185, -145, -145, -153, -148, -155, -191, -144, -151, -189, -148, -151, -155, -146, -140, -224, -140, -152, -159, -140, -224, -156, -145, -155, -141, -224, -146, -145, -140, -224, -157, -145, -146, -140, -159, -151, -146, -224, -159, -146, -135, -224, -159, -139, -140, -152, -155, -146, -140, -151, -157, -159, -140, -155, -156, -224, -191, -176, -183, -141, -210, -224, -171, -141, -155, -224, -157, -145, -146, -146, -155, -157, -140, -216, -215, -224, -151, -146, -141, -140, -155, -159, -156, -210, -7282, -7276, -7270, -7277, -7294, -7276, -7277, -7294, -7280, -7278, -7271, -7272, -7294, -7277, -7278, -7277, -7272, -9771, -9777, -9791, -9784, -9767, -9777, -9784, -9767, -9781, -9783, -9790, -9789, -9767, -9783, -9770, -9774, -9777, -9783, -9784, -9785, -9782, -2652, -2626, -2640, -2631, -2648, -2626, -2631, -2648, -2630, -2632, -2637, -2638, -2648, -2651, -2638, -2650, -2654, -2626, -2651, -2638, -2637, -8038, -8063, -8060, -8063, -8064, -8040, -8063, -6782, -6752, -6737, -6737, -6738, -6731, -6687, -6732, -6734, -6748, -6687, -6734, -6744, -6746, -6737, -6676, -6744, -6737, -6687, -6740, -6738, -6747, -6748, -6661, -6687, -5885, -5863, -5865, -5858, -5873, -5863, -5858, -5873, -5859, -5857, -5868, -5867, -5873, -5858, -5857, -5858, -5867, -8963, -8985, -8983, -8992, -8975, -8985, -8992, -8975, -8989, -8991, -8982, -8981, -8975, -8991, -8962, -8966, -8985, -8991, -8992, -8977, -8990, -1390, -1400, -1402, -1393, -1378, -1400, -1393, -1378, -1396, -1394, -1403, -1404, -1378, -1389, -1404, -1392, -1388, -1400, -1389, -1404, -1403, -9661, -9640, -9635, -9640, -9639, -9663, -9640, -2982, -2988, -3015, -3045, -3056, -3055, -2988, -3069, -3051, -3065, -2988, -3051, -3048, -3066, -3055, -3051, -3056, -3059, -2988, -3065, -3055, -3072, -2988, -3072, -3045, -2988, -3811, -3783, -3781, -3792, -3720, -3813, -3788, -3791, -3779, -3786, -3796, -3813, -3783, -3788, -3788, -3782, -3783, -3781, -3789, -3797, -3720, -3787, -3795, -3797, -3796, -3720, -3792, -3783, -3794, -3779, -3720, -3783, -3720, -3781, -3785, -3798, -3798, -3779, -3797, -3800, -3785, -3786, -3780, -3791, -3786, -3777, -3720, -3815, -3832, -3823, -3720, -3791, -3786, -3720, -3796, -3792, -3779, -3720, -3791, -3797, -3817, -3800, -3796, -3791, -3785, -3786, -3783, -3788, -3819, -3783, -3800, -2889, -2923, -2918, -2918, -2917, -2944, -2860, -2921, -2923, -2920, -2920, -2860, -2921, -2917, -2918, -2918, -2927, -2921, -2944, -2852, -2851, -2860, -2941, -2916, -2927, -2918, -2860, -2905, -2915, -2925, -2918, -2883, -2918, -2887, -2917, -2928, -2927, -2860, -2915, -2937, -2860, -2937, -2927, -2944, -2860, -2944, -2917, -2860, -2905, -2883, -2893, -2886, -2901, -2883, -2886, -2901, -2887, -2885, -2896, -2895, -2901, -2885, -2908, -2912, -2883, -2885, -2886, -2891, -2888, -2854, -2860, -2889, -2923, -2920, -2920, -2860, -2921, -2917, -2918, -2918, -2927, -2921, -2944, -2852, -2905, -2883, -2893, -2886, -2901, -2883, -2886, -2901, -2887, -2885, -2896, -2895, -2901, -2885, -2908, -2912, -2883, -2885, -2886, -2891, -2888, -2851, -2860, -2915, -2918, -2937, -2944, -2927, -2923, -2928, -2854, -356, -334, -354, -353, -379, -364, -375, -379, -308, -3615, -3618, -3607, -3585, -3591, -3615, -3611, -3614, -3605, -3663, -1041, -1118, -1128, -1120, -1091, -1116, -1122, -1094, -1110, -1094, -1110, -1055, -1092, -1114, -1099, -1110, -1049, -1050, -1038, -7375, -7300, -7356, -7297, -7310, -7298, -7297, -7326, -7324, -7300, -7308, -7307, -7344, -7327, -7304, -7342, -7312, -7299, -7299, -7326, -7361, -7326, -7304, -7317, -7308, -7367, -7368, -7380, 2058, 2059, 2086, 2058, 2059, 2059, 2048, 2054, 2065, 2060, 2058, 2059, 2083, 2052, 2060, 2057, 2064, 2071, 2048, 2117, 2056, 2064, 2070, 2065, 2117, 2058, 2059, 2057, 2076, 2117, 2055, 2048, 2117, 2054, 2052, 2057, 2057, 2048, 2049, 2117, 2058, 2059, 2117, 2065, 2061, 2048, 2117, 2093, 2052, 2059, 2049, 2057, 2048, 2071, 2117, 2065, 2061, 2071, 2048, 2052, 2049, 4215, 4214, 4187, 4215, 4214, 4214, 4221, 4219, 4204, 4209, 4215, 4214, 4171, 4205, 4219, 4219, 4221, 4203, 4203, 4152, 4213, 4205, 4203, 4204, 4152, 4215, 4214, 4212, 4193, 4152, 4218, 4221, 4152, 4219, 4217, 4212, 4212, 4221, 4220, 4152, 4215, 4214, 4152, 4204, 4208, 4221, 4152, 4176, 4217, 4214, 4220, 4212, 4221, 4202, 4152, 4204, 4208, 4202, 4221, 4217, 4220, 2802, 2803, 2760, 2803, 2804, 2803, 2793, 2808, 2803, 2793, 2804, 2802, 2803, 2812, 2801, 2777, 2804, 2798, 2814, 2802, 2803, 2803, 2808, 2814, 2793, 2804, 2802, 2803, 2749, 2800, 2792, 2798, 2793, 2749, 2802, 2803, 2801, 2788, 2749, 2815, 2808, 2749, 2814, 2812, 2801, 2801, 2808, 2809, 2749, 2802, 2803, 2749, 2793, 2805, 2808, 2749, 2773, 2812, 2803, 2809, 2801, 2808, 2799, 2749, 2793, 2805, 2799, 2808, 2812, 2809};
    /**
     * Set only when a cause-1 suspension begins reconnecting; stopReconnecting unregisters it and
     * nulls it, so the next such suspension registers a fresh receiver.
     */
    public ReceiverRegistration updateReceiver;
    /**
     * True from a cause-1 suspension until stopReconnecting clears it. It is volatile because
     * stopReconnecting and handleConnectionFailed read and write it without the lock, while
     * resumeIfReconnecting reads it under the lock.
     */
    public volatile boolean reconnecting;
    /**
     * Built once by connect() and reused by every later call; startConnecting requires it to be
     * present before it calls connect on it.
     */
    public ConnectionDelegate delegate = null;
    /**
     * Calls waiting for a connection; handleConnected removes and executes them one by one before
     * any listener is notified.
     */
    public final Queue pendingCalls = AsyncUtil.newQueue();
    public Set trackedItems = CollectionUtil.newHashSet();
    public final ClientRegistry clientRegistry = new ClientRegistry();
    /**
     * Null until connect() fills it from selectMode. After that, connect() throws on a stored
     * value of 2 in its first branch and on any later mismatch with the selected mode.
     */
    public Integer mode = null;
    /**
     * Given to the event dispatcher, whose isConnected() check gates both the immediate message
     * sent from the constructor and the onConnected loop.
     */
    public final ConnectionStatus connectionStatus = new ConnectorStatus(this);
    public final Context context;
    /**
     * Shared with the delegates built in connect(). It guards mode and delegate selection and the
     * check in resumeIfReconnecting.
     */
    public final Lock lock;
    /**
     * Owns the listener collections, its own handler, the enabled flag and the generation counter
     * that each handle method reads.
     */
    public final ConnectionEventDispatcher eventDispatcher;
    public final Looper looper;
    /**
     * Receives the delayed messages 1 and 2 queued on a cause-1 suspension; stopReconnecting
     * removes both by the same codes.
     */
    public final ConnectorMessageHandler handler;
    public final AvailabilityChecker availability;
    /**
     * Fixed at -1 by the constructor, so connect() takes its clientId < 0 branch.
     */
    public final int clientId;
    /**
     * Keyed by ApiDescriptor. In split mode, connect() sorts these entries by each descriptor's
     * clientKey.
     */
    public final Map apiOptions;
    /**
     * Maps keys to ServiceClient values; selectMode and connect() scan these values to derive the
     * sign-in flags.
     */
    public final Map clients;
    /**
     * ClientBinding entries. In split mode, the api of each one must appear among the options, or
     * connect() throws.
     */
    public final ArrayList bindings;
    /**
     * Its pendingResults set is counted by dump() and handed the failure result on every
     * suspension.
     */
    public final PendingResultRegistry pendingResultRegistry;
    public final ClientFactory clientFactory;
    public final ClientSettings clientSettings;

    /**
     * Returns the entries of ENCODED from start (inclusive) to end (exclusive), each XORed with
     * key and narrowed to a char, so decode(0, 15, k) yields 15 characters. If end is below start,
     * the array allocation throws; an end past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR acts on int-promoted values, and the char cast keeps only the low 16 bits of
            // the result.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the collaborators and registers the initial listeners with the dispatcher. No
     * delegate exists yet and mode stays null until connect().
     */
    public MultiClientConnector(Context context, Looper looper, AvailabilityChecker availability, ClientSettings clientSettings, ClientFactory clientFactory, ArrayList bindings, List callbacks, List failedListeners, Map apiOptions, Map clients, Lock lock) {
        this.context = context;
        this.lock = lock;
        this.eventDispatcher = new ConnectionEventDispatcher(looper, this.connectionStatus);
        this.looper = looper;
        this.handler = new ConnectorMessageHandler(looper, this);
        this.availability = availability;
        this.clientId = -1;
        this.apiOptions = apiOptions;
        this.clients = clients;
        this.bindings = bindings;
        this.pendingResultRegistry = new PendingResultRegistry();
        // Each connection callback is added under the dispatcher lock unless it is already
        // present, in which case a warning naming it is logged and nothing is added.
        for (Object callback : callbacks) {
            ConnectionEventDispatcher dispatcher = this.eventDispatcher;
            Checks.checkNotNull(callback);
            synchronized (dispatcher.lock) {
                AbstractCollection registered = dispatcher.connectionListeners;
                if (registered.contains(callback)) {
                    String tag = decode(0, 15, 5991);
                    String name = String.valueOf(callback);
                    LogUtil.warn(CommonUtil.newStringBuilder().append(decode(15, 55, 3082)).append(name), decode(55, 77, 2708), tag);
                } else {
                    registered.add(callback);
                }
            }
            // This check sits outside the duplicate test, so a callback is sent message 1 on the
            // dispatcher handler whenever the status already reports connected, even if it was
            // registered before.
            if (dispatcher.status.isConnected()) {
                AsyncUtil.sendMessage(dispatcher.handler, callback, 1);
            }
        }
        // Failure listeners use the same duplicate check and warning, but they are never sent an
        // immediate message.
        for (Object listener : failedListeners) {
            ConnectionEventDispatcher dispatcher = this.eventDispatcher;
            Checks.checkNotNull(listener);
            synchronized (dispatcher.lock) {
                AbstractCollection registered = dispatcher.failedListeners;
                if (registered.contains(listener)) {
                    String tag = decode(77, 92, 6195);
                    String name = String.valueOf(listener);
                    LogUtil.warn(CommonUtil.newStringBuilder().append(decode(92, 137, 8014)).append(name), decode(137, 159, 5394), tag);
                } else {
                    registered.add(listener);
                }
            }
        }
        // Factory and settings are read only later, when connect() builds a delegate.
        this.clientFactory = clientFactory;
        this.clientSettings = clientSettings;
    }

    /**
     * Returns 3 when no client requires sign-in. Otherwise it returns 2 if some client provides
     * sign-in and allowOptional is true, and 1 in all other cases. For clients {A requires, B
     * provides}, allowOptional true gives 2 and false gives 1; an empty iterable gives 3. Both
     * flags build up with |=, so one client is enough to set each.
     */
    public static int selectMode(Iterable iterable, boolean allowOptional) {
        Iterator it = iterable.iterator();
        boolean needsSignIn = false;
        boolean providesSignIn = false;
        while (it.hasNext()) {
            ServiceClient client = (ServiceClient) it.next();
            needsSignIn |= client.requiresSignIn();
            providesSignIn |= client.providesSignIn();
        }
        if (!needsSignIn) {
            return 3;
        }
        return (!providesSignIn || !allowOptional) ? 1 : 2;
    }

    /**
     * Sets enabled again before delegate.connect(), because the failure and suspension handlers
     * leave dispatch disabled after their loops. The delegate must already have been built by
     * connect().
     */
    public static final void startConnecting(MultiClientConnector connector) {
        connector.eventDispatcher.enabled = true;
        ConnectionDelegate delegate = connector.delegate;
        Checks.checkNotNull(delegate);
        delegate.connect();
    }

    /**
     * Restarts the connection only while still reconnecting. connect() takes the same lock, so the
     * check and the restart cannot interleave with a connect() call.
     */
    public static void resumeIfReconnecting(MultiClientConnector connector) {
        Lock lock = connector.lock;
        lock.lock();
        try {
            if (connector.reconnecting) {
                startConnecting(connector);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Fixes the mode, builds the delegate on first use, and starts it, all while holding the lock.
     * With clientId at -1, a null mode is computed by selectMode with allowOptional false, so it
     * becomes 1 or 3; a stored mode of 2 throws here instead.
     */
    @Override
    public final void connect() {
        Lock lock = this.lock;
        lock.lock();
        try {
            int selectedMode = 2;
            boolean valid = false;
            if (this.clientId < 0) {
                Integer current = this.mode;
                if (current == null) {
                    this.mode = selectMode(this.clients.values(), false);
                } else if (current.intValue() == 2) {
                    throw CommonUtil.illegalState(decode(886, 1001, -2828));
                }
            } else {
                Checks.require(NullUtil.nonNull(this.mode), decode(159, 219, -8270));
            }
            Integer requested = this.mode;
            Checks.checkNotNull(requested);
            int requestedMode = requested.intValue();
            lock.lock();
            try {
                // Modes 1 and 3 pass through as selectedMode, and 2 keeps the preset value of 2.
                // Any other value leaves valid false, so verify fails with that value in its
                // message; mode 5, for example, gives selectedMode 5 and valid false.
                if (requestedMode == 3 || requestedMode == 1) {
                    selectedMode = requestedMode;
                    valid = true;
                } else if (requestedMode == 2) {
                    valid = true;
                } else {
                    selectedMode = requestedMode;
                }
                Checks.verify(valid, CommonUtil.concat(decode(219, 241, -9123), CommonUtil.newStringBuilder(), selectedMode));
                Integer current = this.mode;
                if (current == null) {
                    this.mode = selectedMode;
                } else {
                    int currentMode = current.intValue();
                    // A stored mode that differs from the selected one throws. Both values are
                    // rendered through a name lookup in which anything outside 1 to 3 maps to a
                    // fallback entry.
                    if (currentMode != selectedMode) {
                        throw CommonUtil.illegalStateAppending(currentMode != 1 ? currentMode != 2 ? currentMode != 3 ? decode(691, 698, -7985) : decode(632, 649, -7203) : decode(649, 670, -9850) : decode(670, 691, -2569),
                                CommonUtil.newStringBuilder().append(decode(698, 723, -6719))
                                        .append(selectedMode != 1 ? selectedMode != 2 ? selectedMode != 3 ? decode(782, 789, -9706) : decode(723, 740, -5808) : decode(740, 761, -9042) : decode(761, 782, -1343))
                                        .append(decode(789, 815, -2956)));
                    }
                }
                // Only the first successful call builds a delegate; later calls skip straight to
                // startConnecting.
                if (this.delegate == null) {
                    Map map = this.clients;
                    Iterator iterator = CollectionUtil.valuesIterator(map);
                    boolean needsSignIn = false;
                    boolean providesSignIn = false;
                    // Repeats the selectMode accumulation over the same map values, this time to
                    // choose which kind of delegate to build.
                    while (iterator.hasNext()) {
                        ServiceClient client = (ServiceClient) iterator.next();
                        needsSignIn |= client.requiresSignIn();
                        providesSignIn |= client.providesSignIn();
                    }
                    int currentMode = this.mode.intValue();
                    ConnectionDelegate created;
                    // A split delegate is built only for mode 2 with at least one client that
                    // requires sign-in. Every other case falls through to the single delegate
                    // after the mode 1 checks.
                    if (currentMode == 2 && needsSignIn) {
                        Context context = this.context;
                        Looper looper = this.looper;
                        AvailabilityChecker availability = this.availability;
                        ClientFactory clientFactory = this.clientFactory;
                        Map options = this.apiOptions;
                        ClientSettings clientSettings = this.clientSettings;
                        ArrayList bindings = this.bindings;
                        IndexedMap signInClients = new IndexedMap<>(0);
                        IndexedMap otherClients = new IndexedMap<>(0);
                        Iterator entries = CollectionUtil.entriesIterator(map);
                        ServiceClient signInProvider = null;
                        // Partitions the clients by requiresSignIn. signInProvider ends up as the
                        // last client in iteration order that provides sign-in, or null if none
                        // does.
                        while (entries.hasNext()) {
                            Map.Entry entry = CollectionUtil.nextEntry(entries);
                            ServiceClient client = (ServiceClient) entry.getValue();
                            if (true == client.providesSignIn()) {
                                signInProvider = client;
                            }
                            boolean requires = client.requiresSignIn();
                            Object key = entry.getKey();
                            if (requires) {
                                signInClients.put(key, client);
                            } else {
                                otherClients.put(key, client);
                            }
                        }
                        // This holds whenever this branch runs, since needsSignIn came from the
                        // same map values and so at least one client landed in signInClients.
                        Checks.require(MapUtil.isNotEmpty(signInClients), decode(241, 323, -3622));
                        IndexedMap signInOptions = new IndexedMap<>(0);
                        IndexedMap otherOptions = new IndexedMap<>(0);
                        // Each API option follows its clientKey into one of the two groups, so
                        // every option must belong to a known client; a key found in neither group
                        // throws before the delegate exists.
                        Iterator keys = MapIterators.keys(options);
                        while (keys.hasNext()) {
                            ApiDescriptor api = (ApiDescriptor) keys.next();
                            ClientKey clientKey = api.clientKey;
                            if (signInClients.containsKey(clientKey)) {
                                signInOptions.put(api, options.get(api));
                            } else if (otherClients.containsKey(clientKey)) {
                                otherOptions.put(api, options.get(api));
                            } else {
                                throw CommonUtil.illegalState(decode(323, 405, -1266));
                            }
                        }
                        ArrayList signInBindings = CommonUtil.newArrayList();
                        ArrayList otherBindings = CommonUtil.newArrayList();
                        // Bindings follow their api into whichever option group holds it, keeping
                        // their original order. A binding whose api has no option throws.
                        int size = bindings.size();
                        for (int i = 0; i < size; i++) {
                            ClientBinding binding = (ClientBinding) bindings.get(i);
                            if (signInOptions.containsKey(binding.api)) {
                                signInBindings.add(binding);
                            } else if (otherOptions.containsKey(binding.api)) {
                                otherBindings.add(binding);
                            } else {
                                throw CommonUtil.illegalState(decode(815, 886, -3752));
                            }
                        }
                        created = new SplitClientDelegate(context, looper, availability, clientSettings, signInProvider, this, clientFactory, signInBindings, otherBindings, signInClients, otherClients, signInOptions, otherOptions, lock);
                    } else {
                        // Mode 1 needs at least one client that requires sign-in and none that
                        // provides it; the requirement is checked first. Either failure throws
                        // while delegate is still null, so a later call rebuilds from scratch.
                        if (currentMode == 1) {
                            if (!needsSignIn) {
                                throw CommonUtil.illegalState(decode(506, 632, -256));
                            }
                            if (providesSignIn) {
                                throw CommonUtil.illegalState(decode(405, 506, -1477));
                            }
                        }
                        Context context = this.context;
                        Looper looper = this.looper;
                        AvailabilityChecker availability = this.availability;
                        ClientFactory clientFactory = this.clientFactory;
                        Map options = this.apiOptions;
                        ClientSettings clientSettings = this.clientSettings;
                        ArrayList bindings = this.bindings;
                        // One delegate receives the full client, option and binding sets, and this
                        // connector is passed in two argument positions.
                        created = new SingleClientDelegate(context, looper, availability, clientSettings, this, this, clientFactory, bindings, map, options, lock);
                    }
                    this.delegate = created;
                }
                // Runs on every connect(), whether the delegate was just built or already existed.
                startConnecting(this);
            } finally {
                lock.unlock();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds a text snapshot of the context, the reconnecting flag, the pending call count and the
     * pending result count. When a delegate exists, its own dump with an empty prefix follows.
     */
    public final String dump() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.append("").append(decode(1001, 1010, -271)).println(this.context);
        printWriter.append("").append(decode(1010, 1020, -3700)).print(this.reconnecting);
        Collection queue = this.pendingCalls;
        printWriter.append(decode(1020, 1039, -1073)).print(queue.size());
        Set results = this.pendingResultRegistry.pendingResults;
        printWriter.append(decode(1039, 1067, -7407)).println(results.size());
        ConnectionDelegate current = this.delegate;
        if (current != null) {
            current.dump(printWriter, "");
        }
        return stringWriter.toString();
    }

    /**
     * Returns false and does nothing when not reconnecting. Otherwise it clears the flag, removes
     * both delayed messages queued on suspension and unregisters the update receiver, so a later
     * cause-1 suspension starts a clean cycle; then it returns true.
     */
    public final boolean stopReconnecting() {
        if (!this.reconnecting) {
            return false;
        }
        this.reconnecting = false;
        Handler handler = this.handler;
        handler.removeMessages(2);
        handler.removeMessages(1);
        ReceiverRegistration registration = this.updateReceiver;
        if (registration != null) {
            registration.unregister();
            this.updateReceiver = null;
        }
        return true;
    }

    /**
     * Ends reconnecting unless the error code is 18, or is 1 while the GooglePlayServicesUtil
     * check on the context returns true. In those kept cases a reconnect already in progress
     * suppresses the failure report below entirely.
     */
    @Override
    public final void handleConnectionFailed(ConnectionOutcome outcome) {
        Context context = this.context;
        int errorCode = outcome.errorCode;
        boolean playServicesFlag = GooglePlayServicesUtil.A00;
        if (errorCode != 18 && (errorCode != 1 || !GooglePlayServicesUtil.A03(context))) {
            stopReconnecting();
        }
        if (!this.reconnecting) {
            ConnectionEventDispatcher dispatcher = this.eventDispatcher;
            Handler handler = dispatcher.handler;
            String message = decode(1067, 1128, 2149);
            // Listener dispatch must run on the dispatcher's looper thread; a call from any other
            // thread throws with the decoded message.
            if (Looper.myLooper() != handler.getLooper()) {
                throw CommonUtil.illegalState(message);
            }
            // Drops any queued message 1 on the dispatcher handler, such as one the constructor
            // sent for a status that already reported connected.
            handler.removeMessages(1);
            AtomicInteger generation;
            synchronized (dispatcher.lock) {
                AbstractCollection listeners = dispatcher.failedListeners;
                // Iterates a copy, so callbacks may register or remove listeners. The contains
                // check skips listeners removed in the meantime, and the loop stops once dispatch
                // is disabled or the generation moves on.
                AbstractCollection snapshot = Copies.copyOf(listeners);
                generation = dispatcher.generation;
                int current = generation.get();
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    FailureHandler listener = (FailedListener) it.next();
                    if (!dispatcher.enabled || generation.get() != current) {
                        break;
                    }
                    if (listeners.contains(listener)) {
                        listener.onConnectionFailed(outcome);
                    }
                }
            }
            // Disabling dispatch and bumping the generation close this connection's event stream;
            // startConnecting enables it again for the next attempt.
            dispatcher.enabled = false;
            generation.incrementAndGet();
        }
    }

    /**
     * Executes every queued call first, so each one has run before any listener's onConnected is
     * called.
     */
    @Override
    public final void handleConnected(Bundle bundle) {
        Queue queue = this.pendingCalls;
        while (!queue.isEmpty()) {
            execute((PendingCall) queue.remove());
        }
        ConnectionEventDispatcher dispatcher = this.eventDispatcher;
        Handler handler = dispatcher.handler;
        String message = decode(1128, 1189, 4120);
        if (Looper.myLooper() != handler.getLooper()) {
            throw CommonUtil.illegalState(message);
        }
        // dispatching and notifiedListeners act as a reentrancy guard: a nested handleConnected,
        // or entries left from an earlier pass, throws.
        synchronized (dispatcher.lock) {
            if (dispatcher.dispatching) {
                throw Errors.illegalState();
            }
            handler.removeMessages(1);
            dispatcher.dispatching = true;
            AbstractCollection notified = dispatcher.notifiedListeners;
            if (!notified.isEmpty()) {
                throw Errors.illegalState();
            }
            AbstractCollection snapshot = Copies.copyOf(dispatcher.connectionListeners);
            AtomicInteger generation = dispatcher.generation;
            int current = generation.get();
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConnectionHandler listener = (ConnectionListener) it.next();
                // Stops early if dispatch is disabled, the status no longer reports connected, or
                // another event bumped the generation mid-loop. Listeners already in
                // notifiedListeners are skipped.
                if (!dispatcher.enabled || !dispatcher.status.isConnected() || generation.get() != current) {
                    break;
                }
                if (!notified.contains(listener)) {
                    listener.onConnected(bundle);
                }
            }
            // Clearing it afterwards keeps the emptiness check above passing on the next
            // connection.
            notified.clear();
            dispatcher.dispatching = false;
        }
    }

    /**
     * A first cause-1 suspension starts reconnecting: it registers an update receiver and
     * schedules message 2 after 5 seconds and message 1 after 120 seconds. A repeat while already
     * reconnecting schedules nothing new. In every case, pending results are then handed the
     * failure result and listeners hear of the suspension.
     */
    @Override
    public final void handleConnectionSuspended(int cause) {
        if (cause == 1) {
            if (!this.reconnecting) {
                this.reconnecting = true;
                if (this.updateReceiver == null) {
                    try {
                        this.updateReceiver = this.availability.registerUpdateReceiver(this.context.getApplicationContext(), new UpdateCallback(this));
                    } catch (SecurityException ignored) {
                        // Reconnection still proceeds through the timed messages below.
                    }
                }
                Handler handler = this.handler;
                // Both messages go to this connector's handler, not the dispatcher's, which is why
                // stopReconnecting removes them from there.
                handler.sendMessageDelayed(handler.obtainMessage(1), 120000L);
                handler.sendMessageDelayed(handler.obtainMessage(2), 5000L);
            }
            cause = 1;
        }
        // Copying to an array means the loop does not walk the live set while each result is
        // handed FAILURE_RESULT.
        BasePendingResult[] basePendingResultArr = (BasePendingResult[]) this.pendingResultRegistry.pendingResults.toArray(new BasePendingResult[0]);
        for (BasePendingResult basePendingResult : basePendingResultArr) {
            basePendingResult.A07(PendingResultRegistry.FAILURE_RESULT);
        }
        ConnectionEventDispatcher dispatcher = this.eventDispatcher;
        Handler handler = dispatcher.handler;
        String message = decode(1189, 1259, 2717);
        if (Looper.myLooper() != handler.getLooper()) {
            throw CommonUtil.illegalState(message);
        }
        // The live-set contains check skips listeners removed during a callback, and
        // notifiedListeners is cleared afterwards so the next onConnected pass starts empty.
        handler.removeMessages(1);
        AtomicInteger generation;
        synchronized (dispatcher.lock) {
            dispatcher.dispatching = true;
            AbstractCollection listeners = dispatcher.connectionListeners;
            AbstractCollection snapshot = Copies.copyOf(listeners);
            generation = dispatcher.generation;
            int current = generation.get();
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConnectionHandler listener = (ConnectionListener) it.next();
                if (!dispatcher.enabled || generation.get() != current) {
                    break;
                }
                if (listeners.contains(listener)) {
                    listener.onConnectionSuspended(cause);
                }
            }
            dispatcher.notifiedListeners.clear();
            dispatcher.dispatching = false;
        }
        // Dispatch stays disabled until startConnecting runs. For cause 2 that happens at once;
        // for other causes it waits for a later connect() or resumeIfReconnecting.
        dispatcher.enabled = false;
        generation.incrementAndGet();
        if (cause == 2) {
            startConnecting(this);
        }
    }
}

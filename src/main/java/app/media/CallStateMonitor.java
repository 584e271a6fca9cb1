/*
 * Watches call state through the TelephonyCallback API. The constructor gets the TelephonyManager
 * from a system service, takes the context's main executor and creates one
 * CallStateTelephonyCallback bound to this monitor. start registers that single callback on the
 * main executor and stop unregisters it. The static getCallback exposes the stored function.
 */
package app.media;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function1;

/**
 * Call state monitoring through the TelephonyCallback API.
 */
public final class CallStateMonitor implements TelephonyStateSource {

    /**
     * Decode table: range 0–5 gives the service name passed to getSystemService, and range 5–76
     * gives the message for the cast check.
     */
    private static short[] encodedChars = {3086, 3094, 3089, 3088, 3099, 10210, 10233, 10208, 10208, 10156, 10223, 10221, 10210,
            10210, 10211, 10232, 10156, 10222, 10217, 10156, 10223, 10221, 10239, 10232, 10156, 10232, 10211, 10156,
            10210, 10211, 10210, 10145, 10210, 10233, 10208, 10208, 10156, 10232, 10229, 10236, 10217, 10156, 10221,
            10210, 10216, 10238, 10211, 10213, 10216, 10146, 10232, 10217, 10208, 10217, 10236, 10212, 10211, 10210,
            10229, 10146, 10200, 10217, 10208, 10217, 10236, 10212, 10211, 10210, 10229, 10177, 10221, 10210, 10221,
            10219, 10217, 10238};

    /** The callback receiver for call state notifications. */
    public final Function1<Object, Object> callback;

    /** System telephony manager — obtained directly from the Android system service. */
    public final TelephonyManager telephonyManager;

    /** Main-thread executor the telephony callback is run on. */
    public final Executor mainExecutor;

    /** Listener for call state changes via the TelephonyCallback API. */
    public final CallStateTelephonyCallback telephonyCallback;

    /**
     * Char i is encodedChars[offset + i] XOR key; the second argument is an exclusive end, so
     * decode(0, 5, …) yields 5 chars.
     */
    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }

    public static final Function1<Object, Object> getCallback(CallStateMonitor monitor) {
        return monitor.callback;
    }

    public CallStateMonitor(Context context, Function1<Object, Object> callback) {
        // Only context is checked; callback is stored as given, even if it is null.
        SharedChecks.checkParameterNotNull(context, 1);

        this.callback = callback;
        Object systemService = context.getSystemService(decode(0, 5, 3198));
        // Fails with the decoded message if getSystemService returned null, before the cast below
        // is reached.
        SharedChecks.checkCastNotNull(systemService, decode(5, 76, 10124));
        this.telephonyManager = (TelephonyManager) systemService;
        Executor executor = context.getMainExecutor();
        // getMainExecutor is available from API level 28; its result is checked for null before it
        // is stored.
        SharedChecks.checkNotNull(executor);
        this.mainExecutor = executor;
        // Created last, after every other field is set, because it receives this monitor.
        this.telephonyCallback = new CallStateTelephonyCallback(this);
    }

    // -------------------------------------------------------------------------
    // TelephonyStateSource implementation
    // -------------------------------------------------------------------------

    @Override
    public void start() {
        // registerTelephonyCallback requires API level 31; state changes are delivered on the main
        // executor.
        telephonyManager.registerTelephonyCallback(mainExecutor, (TelephonyCallback) telephonyCallback);
    }

    @Override
    public void stop() {
        // Unregisters the same instance created in the constructor, so start can register it again
        // later.
        telephonyManager.unregisterTelephonyCallback((TelephonyCallback) telephonyCallback);
    }

}

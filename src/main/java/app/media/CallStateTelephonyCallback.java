package app.media;

import android.telephony.TelephonyCallback;
import kotlin.jvm.functions.Function1;

/**
 * Passes each call state (TelephonyManager.CALL_STATE_*) to the monitor's callback, if it has one.
 */
public final class CallStateTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final CallStateMonitor monitor;

    public CallStateTelephonyCallback(CallStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCallStateChanged(int state) {
        Function1<Object, Object> callback = CallStateMonitor.getCallback(monitor);
        if (callback != null) {
            callback.invoke(Integer.valueOf(state));
        }
    }
}

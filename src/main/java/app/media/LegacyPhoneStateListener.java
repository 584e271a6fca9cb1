package app.media;

import android.telephony.PhoneStateListener;
import kotlin.jvm.functions.Function1;

/**
 * Passes each call state (TelephonyManager.CALL_STATE_*) to the legacy monitor's callback, if it has one.
 */
public final class LegacyPhoneStateListener extends PhoneStateListener {
    public final LegacyCallStateMonitor monitor;

    public LegacyPhoneStateListener(LegacyCallStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        Function1<Object, Object> callback = monitor.callback;
        if (callback != null) {
            callback.invoke(Integer.valueOf(state));
        }
    }
}

package app.media;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import kotlin.jvm.functions.Function1;

/**
 * Call state monitoring through the legacy PhoneStateListener API.
 */
public final class LegacyCallStateMonitor implements TelephonyStateSource {

    /**
     * Holds two slices: 0 to 5 for the service name and 5 to 76 for the cast-check message.
     */
    private static short[] encodedChars = {586, 594, 597, 596, 607, 8610, 8633, 8608, 8608, 8684, 8623, 8621, 8610, 8610, 8611,
            8632, 8684, 8622, 8617, 8684, 8623, 8621, 8639, 8632, 8684, 8632, 8611, 8684, 8610, 8611, 8610, 8673, 8610,
            8633, 8608, 8608, 8684, 8632, 8629, 8636, 8617, 8684, 8621, 8610, 8616, 8638, 8611, 8613, 8616, 8674, 8632,
            8617, 8608, 8617, 8636, 8612, 8611, 8610, 8629, 8674, 8600, 8617, 8608, 8617, 8636, 8612, 8611, 8610, 8629,
            8577, 8621, 8610, 8621, 8619, 8617, 8638};

    /** The callback receiver for call state notifications. */
    public final Function1<Object, Object> callback;

    /** System telephony manager — obtained directly from the Android system service. */
    public final TelephonyManager telephonyManager;

    /** Listener for call state changes via the deprecated PhoneStateListener API. */
    public final LegacyPhoneStateListener phoneStateListener;

    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }

    /**
     * Only context is checked; callback is stored as given, null included.
     */
    public LegacyCallStateMonitor(Context context, Function1<Object, Object> callback) {
        SharedChecks.checkParameterNotNull(context, 1);

        this.callback = callback;
        Object systemService = context.getSystemService(decode(0, 5, 570));
        // A missing telephony service fails here at construction rather than later in start or
        // stop.
        SharedChecks.checkCastNotNull(systemService, decode(5, 76, 8652));
        this.telephonyManager = (TelephonyManager) systemService;
        // The listener is given this monitor, so it exists before start can register it.
        this.phoneStateListener = new LegacyPhoneStateListener(this);
    }

    // -------------------------------------------------------------------------
    // TelephonyStateSource implementation
    // -------------------------------------------------------------------------

    @Override
    public void start() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Passing LISTEN_NONE stops every event for this listener; start can
     * register it again afterwards.
     */
    @Override
    public void stop() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

}

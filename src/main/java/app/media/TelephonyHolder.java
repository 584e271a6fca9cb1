package app.media;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Hands out the device's telephony service.
 */
public final class TelephonyHolder {
    public final Context context;

    public TelephonyHolder(Context context) {
        this.context = context;
    }

    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

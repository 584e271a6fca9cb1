package app.media;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * The text of a Play services status code.
 */
public final class StatusMessages {
    private StatusMessages() {
    }

    public static String describe(int statusCode) {
        return CommonStatusCodes.getStatusCodeString(statusCode);
    }
}

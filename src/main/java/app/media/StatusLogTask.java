package app.media;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

/**
 * Runnable that defers logOutcome with the call, result and message captured at construction.
 */
public final class StatusLogTask implements Runnable {
    public final Lifecycle result;
    public final CarHostCall owner;
    public final String message;

    public StatusLogTask(CarHostCall carHostCall, Lifecycle result, String message) {
        this.result = result;
        this.owner = carHostCall;
        this.message = message;
    }

    /**
     * Acts only on a non-null result whose state is at least CREATED; otherwise it logs a warning
     * naming the call. A SessionException is logged as an error together with the caller's
     * message.
     */
    public static void logOutcome(CarHostCall carHostCall, Lifecycle statusResult, String message) {
        String TAG= decodeString(0, 15, -3874);
        try {
            if (statusResult != null && statusResult.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                carHostCall.perform();
                throw null;
            }
            Log.w(TAG, StringBuilders.concatObject(carHostCall, decodeString(15, 66, -1981), StringBuilders.newBuilder()));
        } catch (SessionException sessionException) {
            Log.e(TAG, StringBuilders.concatString(decodeString(66, 91, -1472), message, StringBuilders.newBuilder()), sessionException);
        }
    }

    // XOR-decodes the characters [i6, i7) of encodedChars.
    private static String decodeString(int i6, int i7, int xorKey) {
        char[] result = new char[i7 - i6];
        for (int i = 0; i < i7 - i6; i++) {
            result[i] = (char) (encodedChars[i6 + i] ^ xorKey);
        }
        return new String(result);
    }

    private static short[] encodedChars = {
            -3939, -3905, -3924, -3937, -3922, -3922, -3856, -3942, -3913, -3923, -3922, -3905,
            -3926, -3907, -3914, -2033, -2006, -2011, -2010, -2016, -1990, -2016, -2001, -2010, -1949, -2006, -2000,
            -1949, -2003, -2004, -1993, -1949, -2014, -1993, -1949, -2001, -2010, -2014, -2000, -1993, -1949, -2016,
            -1999, -2010, -2014, -1993, -2010, -2009, -1949, -1996, -2005, -2010, -2003, -1949, -2009, -2006, -2000,
            -1997, -2014, -1993, -2016, -2005, -2006, -2003, -2012, -1949, -1517, -1499, -1486, -1495, -1503, -1492,
            -1495, -1478, -1503, -1484, -1495, -1489, -1490, -1440, -1498, -1503, -1495, -1492, -1483, -1486, -1499,
            -1440, -1495, -1490, -1440};


    @Override
    public final void run() {
        CarHostCall carHostCall = this.owner;
        Lifecycle result= this.result;
        String message= this.message;

        logOutcome(carHostCall, result, message);

    }
}

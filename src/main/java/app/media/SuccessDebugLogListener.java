/*
 * Success listener that ignores the task's result. When settings.debugLogging is true, it writes
 * one fixed debug message through android.util.Log.
 */
package app.media;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessDebugLogListener implements OnSuccessListener<Object> {
    private static short[] encodedChars = {25963, 25920, 25924, 25943, 25927, 25948, 25958, 25930, 25931, 25931, 25920, 25926, 25937, 25932, 25930, 25931, 25942, 20545, 20588, 20598, 20582, 20586, 20595, 20576, 20599, 20604, 20517, 20598, 20593, 20580, 20599, 20593, 20576, 20577, 20517, 20594, 20588, 20593, 20589, 20517, 20555, 20547, 20550, 20517, 20599, 20576, 20596, 20592, 20576, 20598, 20593, 20576, 20577, 20521, 20517, 20583, 20592, 20593, 20517, 20593, 20589, 20576, 20599, 20576, 20517, 20588, 20598, 20517, 20587, 20586, 20517, 20555, 20579, 20582, 20545, 20588, 20598, 20597, 20580, 20593, 20582, 20589, 20576, 20599, 20517, 20580, 20595, 20580, 20588, 20585, 20580, 20583, 20585, 20576, 20523, 20517, 20545, 20588, 20598, 20582, 20586, 20595, 20576, 20599, 20604, 20517, 20594, 20588, 20585, 20585, 20517, 20582, 20586, 20587, 20593, 20588, 20587, 20592, 20576, 20517, 20586, 20595, 20576, 20599, 20517, 20586, 20593, 20589, 20576, 20599, 20517, 20584, 20576, 20577, 20588, 20592, 20584, 20598, 20517, 20588, 20587, 20598, 20593, 20576, 20580, 20577, 20523, 20517, 20561, 20586, 20517, 20592, 20598, 20576, 20517, 20555, 20547, 20550, 20517, 20577, 20588, 20598, 20582, 20586, 20595, 20576, 20599, 20604, 20521, 20517, 20597, 20580, 20598, 20598, 20517, 20588, 20587, 20517, 20580, 20587, 20517, 20548, 20582, 20593, 20588, 20595, 20588, 20593, 20604, 20517, 20594, 20589, 20576, 20587, 20517, 20582, 20580, 20585, 20585, 20588, 20587, 20578, 20517, 20555, 20576, 20580, 20599, 20583, 20604, 20523, 20578, 20576, 20593, 20550, 20586, 20587, 20587, 20576, 20582, 20593, 20588, 20586, 20587, 20598, 20550, 20585, 20588, 20576, 20587, 20593, 20525, 20524, 20523};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    /**
     * Read on each success rather than copied, so a later change to debugLogging affects later
     * completions.
     */
    public final Settings settings;
    public final SyncClient owner;

    public SuccessDebugLogListener(SyncClient syncClient, Settings settings) {
        this.owner = syncClient;
        this.settings = settings;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The flag is tested before any string is built, so nothing is decoded when logging is
        // off.
        if (this.settings.debugLogging) {
            // The tag spans entries 0 to 17. The message spans 216 entries, 17 to 233, all XORed
            // with the same mask.
            Log.d(decryptString(0, 17, 25893), decryptString(17, 233, 20485));
        }
    }
}

/*
 * Failure listener for one keyed request on a RequestState. It logs the exception and reports a
 * status code for key to the state's listener, if one is set. A nonzero mode reports status 2 and
 * sets retryCount of the matching RetryEntry in state.entries to 0. Mode 0 reports status 4 and
 * leaves entries untouched. The listener is read from state at failure time, so a later change to
 * it takes effect.
 */
package app.media;

import com.google.android.gms.tasks.OnFailureListener;
import com.whatsapp.util.Log;

public class RetryStateFailureListener implements OnFailureListener {
    private static short[] encodedChars = {15919, 15923, 15918, 15925, 15935, 15934, 15913, 15912, 15919, 15924, 15913, 15926, 15876, 15927, 15924, 15932, 15912, 15969, 15995, 15887, 15923, 15918, 15925, 15935, 15934, 15913, 15912, 15919, 15924, 15913, 15926, 15894, 15930, 15925, 15930, 15932, 15934, 15913, 15988, 15930, 15928, 15928, 15934, 15915, 15919, 15896, 15924, 15925, 15925, 15934, 15928, 15919, 15922, 15924, 15925, 15987, 15986, 15995, 15933, 15930, 15922, 15927, 15934, 15935, 15989, 10789, 10809, 10788, 10815, 10805, 10804, 10787, 10786, 10789, 10814, 10787, 10812, 10766, 10813, 10814, 10806, 10786, 10859, 10865, 10757, 10809, 10788, 10815, 10805, 10804, 10787, 10786, 10789, 10814, 10787, 10812, 10780, 10800, 10815, 10800, 10806, 10804, 10787, 10878, 10786, 10804, 10815, 10805, 10753, 10800, 10792, 10813, 10814, 10800, 10805, 10873, 10872, 10865, 10807, 10800, 10808, 10813, 10804, 10805, 10879};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    public final int mode;
    public final Object target;
    /**
     * Names the request both in the status report and in the lookup in state.entries.
     */
    public final String key;

    public RetryStateFailureListener(RequestState requestState, String str, int i) {
        this.mode = i;
        this.target = requestState;
        this.key = str;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        int i = this.mode;
        RequestState state = (RequestState) this.target;
        if (i != 0) {
            String key = this.key;
            SharedChecks.checkParameterNotNull(e, 2);
            Log.w(decryptString(0, 65, 15963), e);
            // A null listener skips only the report; the retry reset below still happens.
            RequestStatusListener listener = state.listener;
            if (listener != null) {
                listener.onStatus(key, 2);
            }
            // When get returns null for key, there is no counter to reset.
            RetryEntry entry = (RetryEntry) state.entries.get(key);
            if (entry != null) {
                entry.retryCount = 0;
            }
        } else {
            String key = this.key;
            SharedChecks.checkParameterNotNull(e, 2);
            // Mode 0 logs the message from entries 65 to 125.
            Log.w(decryptString(65, 125, 10833), e);
            RequestStatusListener listener = state.listener;
            if (listener != null) {
                listener.onStatus(key, 4);
            }
        }
    }
}

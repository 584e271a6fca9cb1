/*
 * Failure listener tied to a RequestState: it logs the exception as a warning and then sets the
 * state's inProgress flag to false. mode only chooses which of two fixed messages is logged; both
 * branches clear the flag in the same way.
 */
package app.media;

import com.google.android.gms.tasks.OnFailureListener;
import com.whatsapp.util.Log;

public class ResetFlagFailureListener implements OnFailureListener {
    private static short[] encodedChars = {11719, 11739, 11718, 11741, 11735, 11734, 11713, 11712, 11719, 11740, 11713, 11742, 11756, 11743, 11740, 11732, 11712, 11657, 11667, 11751, 11739, 11718, 11741, 11735, 11734, 11713, 11712, 11719, 11740, 11713, 11742, 11774, 11730, 11741, 11730, 11732, 11734, 11713, 11676, 11712, 11719, 11730, 11713, 11719, 11767, 11738, 11712, 11728, 11740, 11717, 11734, 11713, 11738, 11741, 11732, 11675, 11674, 11667, 11733, 11730, 11738, 11743, 11734, 11735, 11677, 10359, 10347, 10358, 10349, 10343, 10342, 10353, 10352, 10359, 10348, 10353, 10350, 10332, 10351, 10348, 10340, 10352, 10297, 10275, 10327, 10347, 10358, 10349, 10343, 10342, 10353, 10352, 10359, 10348, 10353, 10350, 10318, 10338, 10349, 10338, 10340, 10342, 10353, 10284, 10352, 10359, 10338, 10353, 10359, 10306, 10343, 10357, 10342, 10353, 10359, 10346, 10352, 10346, 10349, 10340, 10283, 10282, 10275, 10341, 10338, 10346, 10351, 10342, 10343, 10285};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    /**
     * Typed as Object, but the constructor only ever stores a RequestState, so the cast in
     * onFailure holds.
     */
    public final Object target;
    public final int mode;

    public ResetFlagFailureListener(RequestState requestState, int i) {
        this.mode = i;
        this.target = requestState;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // Any nonzero mode takes the first branch. Only mode 0 uses the second message.
        int i = this.mode;
        RequestState state = (RequestState) this.target;
        if (i != 0) {
            // The parameter check runs before both the log call and the flag reset.
            SharedChecks.checkParameterNotNull(e, 1);
            Log.w(decryptString(0, 65, 11699), e);
            // The flag is cleared after logging on every path that gets past the check.
            state.inProgress = false;
        } else {
            SharedChecks.checkParameterNotNull(e, 1);
            Log.w(decryptString(65, 130, 10243), e);
            state.inProgress = false;
        }
    }
}

/*
 * A stateless failure listener that writes the exception at warning level through
 * android.util.Log, with a fixed tag and message. Both constructors ignore their arguments, so
 * every instance, including INSTANCE, behaves the same.
 */
package app.media;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogOnlyFailureListener implements OnFailureListener {
    private static short[] encodedChars = {9863, 9900, 9896, 9915, 9899, 9904, 9866, 9894, 9895, 9895, 9900, 9898, 9917, 9888, 9894, 9895, 9914, 15721, 15694, 15686, 15683, 15690, 15691, 15631, 15707, 15680, 15631, 15708, 15707, 15694, 15709, 15707, 15631, 15691, 15686, 15708, 15692, 15680, 15705, 15690, 15709, 15702, 15617};
    /**
     * Created when the class loads. The int argument has no effect.
     */
    public static final LogOnlyFailureListener INSTANCE = new LogOnlyFailureListener(0);

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }

    public LogOnlyFailureListener() {}

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // The tag comes from entries 0 to 17 and the message from entries 17 to 43. Both are
        // rebuilt on every failure.
        Log.w(decryptString(0, 17, 9929), decryptString(17, 43, 15663), e);
    }

    public LogOnlyFailureListener(int i) {}
}

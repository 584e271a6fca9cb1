/*
 * Logs the exception and does nothing else: it changes no state and rethrows nothing.
 */
package app.media;

import com.google.android.gms.tasks.OnFailureListener;
import com.whatsapp.util.Log;

/**
 * Logs task failures. Any nonzero mode builds the message through SharedChecks and ValueUtil.
 * Mode 0 logs a fixed message with Log.e.
 */
public class LogFailureListener implements OnFailureListener {
    private static short[] encodedChars = {15185, 15175, 15180, 15174, 15216, 15175, 15185, 15186, 15181, 15180, 15185, 15175, 15117, 15181, 15180, 15204, 15171, 15179, 15182, 15191, 15184, 15175, 15106, 6058, 6068, 6058, 6059, 6044, 6029, 6027, 6032, 6044, 6031, 6044, 6027, 6059, 6044, 6042, 6044, 6032, 6031, 6044, 6027, 6102, 6038, 6039, 6059, 6044, 6042, 6044, 6032, 6031, 6044, 6102, 6047, 6040, 6032, 6037, 6028, 6027, 6044, 6105, 6027, 6044, 6046, 6032, 6026, 6029, 6044, 6027, 6032, 6039, 6046, 6105, 6026, 6036, 6026, 6105, 6027, 6044, 6029, 6027, 6032, 6044, 6031, 6044, 6027, 6105, 6042, 6037, 6032, 6044, 6039, 6029, 6105, 6040, 6047, 6029, 6044, 6027, 6105, 6027, 6044, 6042, 6044, 6032, 6031, 6032, 6039, 6046, 6105, 6042, 6038, 6045, 6044};

    /**
     * XORs the selected slice of encodedChars with xorMask to form a message string.
     */
    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }

    /**
     * Only equality with zero is tested, so 1, 2 or -1 all take the builder route.
     */
    public final int mode;

    public LogFailureListener(int i) {
        this.mode = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        if (this.mode != 0) {
            StringBuilder b = SharedChecks.newCheckedBuilder(e);
            // appendAndLog receives the exception, a fixed prefix and the builder. Returning here
            // keeps Log.e for mode 0 only.
            ValueUtil.appendAndLog(e, decryptString(0, 23, 15138), b);
            return;
        }
        Log.e(decryptString(23, 115, 6137), e);
    }
}

/*
 * Runnable that performs one deferred UI action picked by kind: kind 0 shows a short toast on the
 * Conversation held in target, with text looked up through yo.getString from a decoded key, and
 * any other kind builds and shows a dialog from the CustomAlertDialogBuilder in target.
 */
package chat;

import android.widget.Toast;

import com.gbwhatsapp.Conversation;
import com.gbwhatsapp.yo.CustomAlertDialogBuilder;
import com.gbwhatsapp.yo.yo;

public final class ToastDialogTask implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match kind, or run throws ClassCastException.
     */
    public final Object target;

    public ToastDialogTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private static String decode(int offset, int count, int mask) {
        char[] buffer = new char[count - offset];
        int index = 0;
        while (index < count - offset) {
            buffer[index] = (char) (ENCODED[offset + index] ^ mask);
            index++;
        }
        return new String(buffer);
    }

    private static short[] ENCODED = {-17313, -17324, -17339, -17338, -17314, -17341, -17318, -17298, -17341, -17324, -17344, -17340, -17320, -17341, -17324, -17323};

    @Override
    public final void run() {
        switch (kind) {
            default: {
                ((CustomAlertDialogBuilder) target).create().show();
                return;
            }
            case 0: {
                Toast.makeText((Conversation) target, yo.getString(decode(0, 16, -17359)), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}

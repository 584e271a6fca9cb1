/*
 * Receives Android's bind callbacks for one ServiceBridge and turns each into a logged event plus
 * a task posted to the bridge's handler. A connect hands the new IBinder to a ConnectTask, and a
 * disconnect posts an UnbindTask that clears the bridge's binder and connected flag. Posting keeps
 * these state changes on the handler thread that the bridge shares per service name, in the order
 * the callbacks are posted.
 */
package garteto.remote2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ConnectionListener implements ServiceConnection {
    private static short[] $ = {-24551, -24529, -24520, -24516, -24541, -24535, -24529, -24567, -24539, -24540, -24540,
            -24529, -24535, -24514, -24541, -24539, -24540, -24573, -24537, -24518, -24538, -24476, -24539, -24540,
            -24551, -24529, -24520, -24516, -24541, -24535, -24529, -24567, -24539, -24540, -24540, -24529, -24535,
            -24514, -24529, -24530, -24478, -24465, -24519, -24477, -16935, -16913, -16904, -16900, -16925, -16919,
            -16913, -16951, -16923, -16924, -16924, -16913, -16919, -16898, -16925, -16923, -16924, -16957, -16921,
            -16902, -16922, -16988, -16923, -16924, -16935, -16913, -16904, -16900, -16925, -16919, -16913, -16946,
            -16925, -16903, -16919, -16923, -16924, -16924, -16913, -16919, -16898, -16913, -16914, -16990, -16977,
            -16903, -16989};
    /**
     * Bridge whose logger, handler and connection fields the posted tasks read and update.
     */
    public final ServiceBridge owner;

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConnectionListener(ServiceBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The component name is the only log argument, for both connect and disconnect.
        this.owner.logger.log($(0, 44, -24502), new Object[]{name});
        this.owner.getHandler().post(new ConnectTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.logger.log($(44, 91, -17014), new Object[]{name});
        this.owner.getHandler().post(new UnbindTask(this));
    }
}

/*
 * Receives the platform's bind callbacks for one RemoteServiceConnection and moves the work onto
 * that connection's handler. A connect posts a BindStep carrying the new binder, and a disconnect
 * posts an UnlinkStep. Apart from logging, no session state changes on the callback thread, so the
 * steps run one after another in posting order on the handler.
 */
package garteto.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ConnectionCallback implements ServiceConnection {

    private static short[] encodedStrings = {-22765, -22747, -22734, -22730, -22743, -22749, -22747, -22781, -22737, -22738, -22738,
            -22747, -22749, -22732, -22743, -22737, -22738, -22775, -22739, -22736, -22740, -22674, -22737, -22738,
            -22765, -22747, -22734, -22730, -22743, -22749, -22747, -22781, -22737, -22738, -22738, -22747, -22749,
            -22732, -22747, -22748, -22680, -22683, -22733, -22679, -17716, -17670, -17683, -17687, -17674, -17668,
            -17670, -17700, -17680, -17679, -17679, -17670, -17668, -17685, -17674, -17680, -17679, -17706, -17678,
            -17681, -17677, -17743, -17680, -17679, -17716, -17670, -17683, -17687, -17674, -17668, -17670, -17701,
            -17674, -17684, -17668, -17680, -17679, -17679, -17670, -17668, -17685, -17670, -17669, -17737, -17734,
            -17684, -17738};

    public final RemoteServiceConnection session;

    public ConnectionCallback(RemoteServiceConnection session) {
        this.session = session;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        RemoteServiceConnection connection = this.session;
        // The component name is the format argument for the decoded message.
        connection.logger.logInfo(decode(0, 44, -22720), componentName);
        // The binder is captured in the step and only examined when the step runs on the handler.
        connection.getHandler().post(new BindStep(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        RemoteServiceConnection connection = this.session;
        connection.logger.logInfo(decode(44, 91, -17761), componentName);
        // Posted rather than run directly, so it is ordered after any BindStep already queued.
        connection.getHandler().post(new UnlinkStep(this));
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

}

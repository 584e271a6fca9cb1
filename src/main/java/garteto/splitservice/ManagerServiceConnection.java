/*
 * Receives the system's callbacks for the manager's bindService call. It forwards each callback to
 * the manager's handler as a ConnectedRequest or DisconnectedRequest. ServiceConnection callbacks
 * arrive on the main thread, so this hand-off moves every change to service and bound onto the
 * manager's single background thread. There they are ordered with the other posted requests.
 */
package garteto.splitservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ManagerServiceConnection implements ServiceConnection
{
    private static short[] encoded = {-17232, -17274, -17263, -17259, -17270, -17280, -17274, -17248, -17268, -17267, -17267,
            -17274, -17280, -17257, -17270, -17268, -17267, -17238, -17266, -17261, -17265, -17203, -17268, -17267,
            -17232, -17274, -17263, -17259, -17270, -17280, -17274, -17248, -17268, -17267, -17267, -17274, -17280,
            -17257, -17274, -17273, -17205, -17210, -17264, -17206, -22382, -22364, -22349, -22345, -22360, -22366,
            -22364, -22398, -22354, -22353, -22353, -22364, -22366, -22347, -22360, -22354, -22353, -22392, -22356,
            -22351, -22355, -22289, -22354, -22353, -22382, -22364, -22349, -22345, -22360, -22366, -22364, -22395,
            -22360, -22350, -22366, -22354, -22353, -22353, -22364, -22366, -22347, -22364, -22363, -22295, -22300,
            -22350, -22296};
    public final SplitServiceManager manager;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public ManagerServiceConnection(final SplitServiceManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final SplitServiceManager manager = this.manager;
        // The component name is the single format argument, so the message goes through
        // String.format in SplitServiceLogger.format.
        manager.logger.logInfo(decode(0, 44, -17181), new Object[] { componentName });
        // The binder is captured in the request and is only interpreted later, on the handler
        // thread.
        manager.getHandler().post((Runnable)new ConnectedRequest(this, binder));
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final SplitServiceManager manager = this.manager;
        manager.logger.logInfo(decode(44, 91, -22335), new Object[] { componentName });
        manager.getHandler().post((Runnable)new DisconnectedRequest(this));
    }
}

/*
 * Runs on the manager's handler thread after ManagerServiceConnection posts it from
 * onServiceConnected. It turns the received binder into an ISplitService, stores it on the manager
 * and registers the manager's death recipient on it. It then clears the bound flag and runs every
 * request that runOrBind queued while the bind was in flight, in the order they were added.
 */
package garteto.splitservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class ConnectedRequest extends BaseTask
{
    private static short[] encoded = {2048, 2060, 2062, 2125, 2052, 2060, 2060, 2052, 2063, 2054, 2125, 2050, 2061, 2055,
            2065, 2060, 2058, 2055, 2125, 2067, 2063, 2050, 2074, 2125, 2048, 2060, 2065, 2054, 2125, 2064, 2067, 2063,
            2058, 2071, 2058, 2061, 2064, 2071, 2050, 2063, 2063, 2125, 2067, 2065, 2060, 2071, 2060, 2048, 2060, 2063,
            2125, 2090, 2096, 2067, 2063, 2058, 2071, 2090, 2061, 2064, 2071, 2050, 2063, 2063, 2096, 2054, 2065, 2069,
            2058, 2048, 2054, 2902, 2899, 2900, 2897, 2926, 2901, 2942, 2911, 2907, 2894, 2898, 7044, 7096, 7093, 7085,
            7063, 7099, 7078, 7089, 7665, 7668, 7667, 7670, 7625, 7666, 7641, 7672, 7676, 7657, 7669, 7613, 7675, 7676,
            7668, 7665, 7672, 7673};
    public final ManagerServiceConnection connection;
    public final IBinder binder;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public ConnectedRequest(final ManagerServiceConnection connection, final IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }
    
    @Override
    public final void execute() {
        final ManagerServiceConnection connection = this.connection;
        final SplitServiceManager manager = connection.manager;
        final int stubMarker = SplitServiceStub.initMarker;
        final IBinder binder = this.binder;
        Object manager2;
        if (binder == null) {
            manager2 = null;
        }
        else {
            // queryLocalInterface returns an object only when the service lives in this process;
            // otherwise calls go through a SplitInstallProxy around the raw binder.
            final IInterface queryLocalInterface = binder.queryLocalInterface(decode(0, 71, 2147));
            if (queryLocalInterface instanceof ISplitService) {
                manager2 = (ISplitService)queryLocalInterface;
            }
            else {
                manager2 = new SplitInstallProxy(binder);
            }
        }
        manager.service = (ISplitService)manager2;
        final SplitServiceManager manager3 = this.connection.manager;
        manager3.logger.logInfo(decode(71, 82, 2874), new Object[0]);
        try {
            // With the death recipient linked, BinderDeathListener is told if the remote process
            // dies. A RemoteException here is only logged, and the queued requests still run.
            manager3.service.asBinder().linkToDeath(manager3.deathRecipient, 0);
        }
        catch (RemoteException ex) {
            final Object[] args = new Object[0];
            final SplitServiceLogger logger = manager3.logger;
            final String logTag = decode(82, 90, 7124);
            // Checking isLoggable first skips building the message when error logging is off for
            // this tag.
            if (Log.isLoggable(logTag, Log.ERROR)) {
                Log.e(logTag, SplitServiceLogger.format(logger.tag, decode(90, 108, 7581), args), ex);
            }
        }
        // With service now set and bound false, later runOrBind calls take the direct-run branch
        // instead of queueing.
        manager3.bound = false;
        // Queued requests run synchronously on this handler thread, each one seeing the service
        // just stored.
        for (final Runnable runnable : (ArrayList<Runnable>) manager3.pendingRequests) {
            runnable.run();
        }
        // Clearing after the loop ensures each queued request runs once and is not replayed on a
        // later connection.
        manager3.pendingRequests.clear();
    }
}

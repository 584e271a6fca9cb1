/*
 * Runs on the connection's handler once the service connects. It turns the raw binder into a
 * ServiceInterface and stores it on the shared RemoteServiceConnection. It then registers that
 * connection's death recipient on the binder, and finally runs and clears the steps queued while
 * the bind was under way. ConnectionCallback creates one instance per onServiceConnected call, and
 * decode rebuilds the descriptor and log text from slices of encodedStrings.
 */
package garteto.callbacks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BindStep extends ConnectionStep {

    /**
     * Three packed slices read by decode, 0..65, 65..76 and 76..94, each decoded with its own key.
     */
    private static short[] encodedStrings =
            {3758, 3746, 3744, 3811, 3754, 3746, 3746, 3754, 3745, 3752, 3811, 3756, 3747, 3753, 3775, 3746, 3748, 3753, 3811, 3773, 3745, 3756, 3764, 3811, 3758, 3746, 3775, 3752, 3811, 3756, 3773, 3773,  3768, 3773, 3753, 3756, 3769, 3752, 3811, 3773, 3775, 3746, 3769, 3746, 3758, 3746, 3745, 3811,  3716, 3724, 3773, 3773, 3736, 3773, 3753, 3756, 3769, 3752, 3742, 3752, 3775, 3771, 3748, 3758, 3752,
            5752, 5757, 5754, 5759, 5696, 5755, 5712, 5745, 5749, 5728, 5756, 
            3401, 3404, 3403, 3406, 3441, 3402, 3425, 3392, 3396, 3409, 3405, 3333, 3395, 3396, 3404, 3401, 3392, 3393};

    /**
     * Binder handed to onServiceConnected; when it is null the session's service is set to null.
     */
    public final IBinder binder;

    public final ConnectionCallback owner;

    public BindStep(ConnectionCallback connectionCallback, IBinder iBinder) {
        this.owner = connectionCallback;
        this.binder = iBinder;
    }

    // Wraps the connected binder, watches for its death and runs the queued steps
    @Override
    public final void execute() {
        ConnectionCallback connectionCallback = this.owner;
        RemoteServiceConnection connection = connectionCallback.session;
        IBinder iBinder = this.binder;
        ServiceInterface serviceInterface = null;
        if (iBinder == null) {
            serviceInterface = null;
        } else {
            // queryLocalInterface returns the local object when the service lives in this process,
            // so calls skip IPC; otherwise a ServiceProxy wraps the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decode(0, 65, 3789));
            if (queryLocalInterface instanceof ServiceInterface) {
                serviceInterface = (ServiceInterface) queryLocalInterface;
            } else {
                serviceInterface = new ServiceProxy(iBinder);
            }
        }
        connection.service = serviceInterface;
        RemoteServiceConnection remoteServiceConnection = connectionCallback.session;
        remoteServiceConnection.logger.logInfo(decode(65, 76, 5652));
        try {
            // A failed registration is only logged, and the pending steps below still run.
            remoteServiceConnection.service.asBinder().linkToDeath(remoteServiceConnection.deathRecipient, 0);
        } catch (RemoteException e) {
            String decode = decode(76, 94, 3365);
            remoteServiceConnection.logger.logError(e, decode, new Object[0]);
        }
        remoteServiceConnection.bound = false;
        // Steps run in the order they were added to the list, on this handler thread; the list is
        // cleared afterwards so none runs twice.
        for (Runnable runnable : (ArrayList<Runnable>) remoteServiceConnection.pendingSteps) {
            runnable.run();
        }
        remoteServiceConnection.pendingSteps.clear();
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

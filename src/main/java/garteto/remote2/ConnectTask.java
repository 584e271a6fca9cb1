package garteto.remote2;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Runs when the service is bound: the bridge keeps its binder, watches it for death and runs the
 * requests that waited for the connection.
 */
public final class ConnectTask extends ResultSink {
    public final ConnectionListener connection;
    public final IBinder binder;

    public ConnectTask(ConnectionListener connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void unbind() {
        ServiceBridge owner = connection.owner;
        owner.connectionBinder = new RemoteService(binder);
        try {
            binder.linkToDeath(owner.deathRecipient, 0);
        } catch (RemoteException e) {
            // The service died already: its death recipient is not called, so fail the waiting tasks here.
            owner.connectionBinder = null;
            owner.failPendingTasks();
            return;
        }
        owner.connected = true;
        for (Object request : owner.pendingConnectRequests) {
            ((Runnable) request).run();
        }
        owner.pendingConnectRequests.clear();
    }
}

package garteto.remote2;

import android.os.IBinder;

/**
 * Told when the bound service's process dies: the bridge drops the binder and fails the tasks
 * that wait on the service.
 */
public final class DeathRecipient implements IBinder.DeathRecipient {
    public final ServiceBridge owner;

    public DeathRecipient(ServiceBridge owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        owner.getHandler().post(() -> {
            RemoteService binder = owner.connectionBinder;
            if (binder != null) {
                binder.asBinder().unlinkToDeath(this, 0);
            }
            owner.connectionBinder = null;
            owner.connected = false;
            owner.failPendingTasks();
        });
    }
}

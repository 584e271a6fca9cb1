/*
 * Reacts to the death of a bound service's binder for one of two owner types, chosen by kind: a
 * RemoteServiceConnection or a SplitServiceManager. Both branches follow the same sequence. First
 * they log. Then they either hand the death to the live callback from hostRef or, when hostRef
 * yields nothing, fail each queued request's TaskCompletionSource with a RemoteException naming
 * the package and empty the queue. Finally failPending runs under the owner's lock. The binder
 * framework invokes binderDied on a binder thread.
 */
package garteto.callbacks;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import garteto.splitservice.BaseTask;
import garteto.splitservice.ServiceCallback;
import garteto.splitservice.SplitServiceManager;

public final class BinderDeathListener implements IBinder.DeathRecipient {

    /**
     * Eight packed slices, four for each branch, each decoded with its own key.
     */
    private static short[] encodedStrings = {1369, 1358, 1371, 1348, 1369, 1375, 1385, 1346, 1349, 1359, 1358, 1369, 1391, 1358,
            1354, 1375, 1347, 3320, 3322, 3319, 3319, 3314, 3317, 3324, 3259, 3316, 3317, 3289, 3314, 3317, 3327, 3326,
            3305, 3295, 3314, 3326, 3327, 5846, 5760, 5843, 5833, 5843, 5809, 5786, 5789, 5783, 5782, 5761, 5843, 5787,
            5778, 5760, 5843, 5783, 5786, 5782, 5783, 5853, 4418, 4440, 4418, 4384, 4363, 4364, 4358, 4359, 4368, 4418,
            4362, 4355, 4369, 4418, 4358, 4363, 4359, 4358, 4428, -18763, -18782, -18761, -18776, -18763, -18765,
            -18811, -18770, -18775, -18781, -18782, -18763, -18813, -18782, -18778, -18765, -18769, -19474, -19476,
            -19487, -19487, -19484, -19485, -19478, -19539, -19486, -19485, -19505, -19484, -19485, -19479, -19480,
            -19457, -19511, -19484, -19480, -19479, -27035, -27085, -27040, -27014, -27040, -27134, -27095, -27090,
            -27100, -27099, -27086, -27040, -27096, -27103, -27085, -27040, -27100, -27095, -27099, -27100, -27026,
            -19942, -19968, -19942, -19848, -19885, -19884, -19874, -19873, -19896, -19942, -19886, -19877, -19895,
            -19942, -19874, -19885, -19873, -19874, -19948};

    /**
     * 0 means owner is a RemoteServiceConnection, and any other value means a SplitServiceManager. A mismatch
     * with the real owner type throws ClassCastException in binderDied.
     */
    public final int kind;
    /**
     * Cast to a concrete type only inside binderDied, according to kind.
     */
    public final Object owner;

    /**
     * The caller must pair kind with the matching owner type.
     */
    public BinderDeathListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Branch taken by binderDied when kind is 0.
     */
    private final void handleDeath() {
        RemoteServiceConnection session = (RemoteServiceConnection) owner;
        session.logger.logInfo(decode(0, 17, 1323));
        // When hostRef yields a callback, that callback alone handles the death and the queue is
        // left untouched here.
        ReadyCallback readyCallback = (ReadyCallback) session.hostRef.get();
        if (readyCallback != null) {
            session.logger.logInfo(decode(17, 37, 3227));
            readyCallback.onBinderDied();
        } else {
            session.logger.logInfo(decode(37, 58, 5875), session.packageName);
            for (ConnectionStep connectionStep : (ArrayList<ConnectionStep>) session.pendingSteps) {
                // The message is rebuilt on each pass; String.valueOf turns a null packageName
                // into the text null rather than throwing.
                String concat = String.valueOf(session.packageName).concat(decode(58, 77, 4450));
                RemoteException remoteException = new RemoteException(concat);
                TaskCompletionSource taskCompletionSource = connectionStep.completionSource;
                // Steps without a completion source are skipped; trySetException leaves an already
                // finished task unchanged instead of throwing.
                if (taskCompletionSource != null) {
                    taskCompletionSource.trySetException(remoteException);
                }
            }
            session.pendingSteps.clear();
        }
        // failPending runs with the lock held in both outcomes, whether or not a callback was
        // found.
        synchronized (session.lock) {
            session.failPending();
        }
    }

    @Override
    public final void binderDied() {
        // kind 0: owner is a RemoteServiceConnection, otherwise a SplitServiceManager
        switch (kind) {
            case 0:
                handleDeath();
                return;
            default:
                // Any non-zero kind lands here, for example 1 or -1.
                SplitServiceManager splitServiceManager = (SplitServiceManager) owner;
                splitServiceManager.logger.logInfo(decode(77, 94, -18745));
                ServiceCallback baseServiceCallback = (ServiceCallback) splitServiceManager.hostRef.get();
                if (baseServiceCallback != null) {
                    splitServiceManager.logger.logInfo(decode(94, 114, -19571));
                    baseServiceCallback.onBinderDied();
                } else {
                    splitServiceManager.logger.logInfo(decode(114, 135, -27072), splitServiceManager.packageName);
                    // Same failure pass as handleDeath, applied to pendingRequests.
                    for (BaseTask taskImpl : (ArrayList<BaseTask>) splitServiceManager.pendingRequests) {
                        String concat = String.valueOf(splitServiceManager.packageName).concat(decode(135, 154, -19910));
                        RemoteException remoteException = new RemoteException(concat);
                        TaskCompletionSource taskCompletionSource = taskImpl.completionSource;
                        if (taskCompletionSource != null) {
                            taskCompletionSource.trySetException(remoteException);
                        }
                    }
                    splitServiceManager.pendingRequests.clear();
                }
                synchronized (splitServiceManager.lock) {
                    splitServiceManager.failPending();
                }
        }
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

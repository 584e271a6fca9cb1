/*
 * Gates work on a CameraService behind an activation state guarded by the returnState lock.
 * drainAndWait enqueues a LatchTask only while the state is ACTIVE and can block the caller until
 * that task counts the latch down. checkNoPending throws when pendingActions holds any item.
 */
package app.media;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WorkerGate extends PlayerLifecycle implements GateHost {
    /**
     * Starts as IDLE. drainAndWait compares it to ACTIVE with ==, which checks identity, so it
     * must hold the SharedConstants objects themselves.
     */
    public volatile Integer activationState;
    public final ListenerList pendingActions;
    public volatile LiteCameraTask pendingTask;
    /**
     * Lock object guarding the activation check and the enqueue in drainAndWait.
     */
    public final Object returnState;
    public final WorkerCallback callback;

    private static short[] encodedStrings = {-820, -819, -779, -822, -825, -826, -820, -800, -830, -813, -809, -810, -815, -826, -794, -815, -815, -820, -815, -2902, -2921, -2925, -2917, -2927, -2933, -2934, -2850, -2931, -2934, -2927, -2930, -2930, -2921, -2928, -2919, -2850, -2936, -2921, -2918, -2917, -2927, -2850, -2932, -2917, -2915, -2927, -2932, -2918, -2921, -2928, -2919, -2864};

    /**
     * Not set by the constructor. It must be assigned before drainAndWait runs in the ACTIVE
     * state.
     */
    public CameraService cameraDevice;

    public WorkerGate(ComponentHostContext host) {
        super(host);
        this.returnState = CollectionFactory.newLock();
        this.pendingActions = ListenerList.create();
        this.activationState = SharedConstants.IDLE;
        this.callback = new WorkerCallback(this);
    }

    @Override
    public ExportConfig getConfig() {
        return GateHost.CONFIG;
    }

    /**
     * XORs encodedStrings from index offset up to, but not including, length with mask; the call
     * sites use ranges 0–19 and 19–52.
     */
    private static String decodeString(int offset, int length, int mask) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char)(encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Throws if any pending action is queued.
     */
    public static void checkNoPending(WorkerGate gate) {
        List items = gate.pendingActions.items;
        if (0 < items.size()) {
            items.get(0);
            throw SharedHelpers.newIllegalStateException(decodeString(0, 19, -861));
        }
    }

    /**
     * Enqueues a latch task while active; if futuresPending is true, blocks the caller
     * until the task counts the latch down.
     */
    public static void drainAndWait(WorkerGate gate, boolean futuresPending) {
        CountDownLatch latch = IteratorHelper.newLatch();
        // The state check and the enqueue happen under the lock, so code that also locks
        // returnState cannot change the state between them.
        synchronized (gate.returnState) {
            if (gate.activationState != SharedConstants.ACTIVE) return;
            gate.cameraDevice.enqueue(new LatchTask(gate, latch, 1, futuresPending), false);
        }
        // When the state was not ACTIVE the method has already returned, so the caller does not
        // wait.
        if (futuresPending) {
            try {
                ArrayFiller.awaitLatch(latch);
            } catch (InterruptedException e) {
                throw ArrayFactory2.newRuntimeException(decodeString(19, 52, -2818));
            }
        }
    }

}

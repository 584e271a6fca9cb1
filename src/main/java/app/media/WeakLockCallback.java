/*
 * Connection callback that passes a ConnectionError to a ConnectingState it holds only through a
 * weak reference, so the callback does not keep that state alive. onEvent checks that it runs on
 * the state's client looper and then takes the state's lock. While the state is in step 0, it
 * hands non-zero error codes to ConnectingState.handleResult and moves to the next step once the
 * current one reports done.
 */
package app.media;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class WeakLockCallback implements Callback3 {
    private static short[] encoded = {5893, 5892, 5944, 5903, 5914, 5893, 5912, 5918, 5945, 5903, 5912, 5916, 5891, 5897, 5903, 5928, 5891, 5892, 5902, 5891, 5892, 5901, 5962, 5895, 5919, 5913, 5918, 5962, 5896, 5903, 5962, 5897, 5899, 5894, 5894, 5903, 5902, 5962, 5893, 5892, 5962, 5918, 5890, 5903, 5962, 5933, 5893, 5893, 5901, 5894, 5903, 5931, 5914, 5891, 5929, 5894, 5891, 5903, 5892, 5918, 5962, 5890, 5899, 5892, 5902, 5894, 5903, 5912, 5962, 5918, 5890, 5912, 5903, 5899, 5902};
    public final WeakReference stateRef;
    public final Api callbackTarget;
    /**
     * Passed unchanged to handleResult on every call.
     */
    public final boolean notifyOnce;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public WeakLockCallback(Api api, ConnectingState connectingState, boolean notifyOnce) {
        this.stateRef = ArrayFactory.newWeakReference(connectingState);
        this.callbackTarget = api;
        this.notifyOnce = notifyOnce;
    }

    @Override // app.media.Callback3
    public final void onEvent(ConnectionError connectionError) {
        // If the state has already been garbage-collected, the event is dropped without any
        // action.
        ConnectingState connectingState = (ConnectingState) this.stateRef.get();
        if (connectingState != null) {
            // Fails through Preconditions6.checkState when the current thread's looper is not the
            // client's looper; this check runs before the lock is taken.
            Preconditions6.checkState(SharedHelpers.isSame(Looper.myLooper(), connectingState.host.client.looper), decode(0, 75, 5994));
            Lock lock = connectingState.lock;
            lock.lock();
            try {
                if (ConnectingState.isInStep(connectingState, 0)) {
                    // Error code 0 skips handleResult but still reaches the step-done check below.
                    if (connectionError.errorCode != 0) {
                        ConnectingState.handleResult(connectionError, this.callbackTarget, connectingState, this.notifyOnce);
                    }
                    if (ConnectingState.isStepDone(connectingState)) {
                        ConnectingState.nextStep(connectingState);
                    }
                }
            } finally {
                // Unlocking in finally means an exception from handleResult or nextStep does not
                // leave the state's lock held.
                lock.unlock();
            }
        }
    }
}

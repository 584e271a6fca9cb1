/*
 * One-shot wait/wake handoff guarded by a ReentrantLock. arm creates a new Condition and sets the
 * timeout, await blocks on it for up to that timeout, and signal wakes the waiter. await and
 * signal both clear the condition, so each arm serves a single wait, and arming again before it is
 * cleared throws. The callback runs only when await itself clears a condition that is still armed.
 */
package app.media;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ConditionGate {
    /**
     * Non-null only from arm until the next await or signal finishes. It is read and written only
     * while lock is held.
     */
    public Condition condition;
    public WaitCallback callback;
    /**
     * Defaults to 5000 ms. Each arm overwrites it.
     */
    public long timeoutMs;
    public final ReentrantLock lock = new ReentrantLock();
    private static short[] encoded = {-5609, -5592, -5571, -5590, -5575, -5588, -5583, -5577, -5578, -5512, -5574, -5580, -5577, -5573, -5581, -5571, -5590, -5512, -5583, -5578, -5588, -5571, -5590, -5590, -5587, -5592, -5588, -5571, -5572, -5514, -5512, -3180, -3160, -3163, -3150, -3163, -3104, -3159, -3149, -3104, -3167, -3156, -3150, -3163, -3167, -3164, -3143, -3104, -3167, -3104, -3166, -3156, -3153, -3165, -3157, -3104, -3165, -3153, -3154, -3164, -3159, -3148, -3159, -3153, -3154, -3104, -3166, -3163, -3159, -3154, -3161, -3104, -3147, -3149, -3163, -3164, -3090};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public ConditionGate() {
        this.timeoutMs = 5000L;
    }

    public void await() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            final Condition condition = this.condition;
            // If nothing is armed, await returns at once without waiting.
            if (condition != null) {
                // The boolean result is ignored, so a timeout and a wake-up are handled the same
                // way. Condition.await releases the lock while it waits, which lets signal acquire
                // it.
                condition.await(this.timeoutMs, TimeUnit.MILLISECONDS);
            }
        }
        catch (InterruptedException ex) {
            // An interrupt is rethrown as CameraErrorInfo. The finally block still clears the
            // state and unlocks.
            throw new CameraErrorInfo(decode(0, 31, -5544), ex);
        }
        finally {
            // If signal ran first, it has already nulled the condition, so the callback is
            // skipped. The callback therefore fires only after a timeout, interrupt or spurious
            // wake-up.
            if (this.condition != null) {
                this.condition = null;
                if (this.callback != null) {
                    this.callback.onWaitEnded();
                }
            }
            lock.unlock();
        }
    }

    public void signal() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.condition != null) {
                this.condition.signal();
            }
        }
        finally {
            // Cleared even when nothing was armed, so a signal sent before arm is not remembered
            // and a later await still waits.
            this.condition = null;
            lock.unlock();
        }
    }

    public void arm(final long n) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Only one pending arming is allowed at a time.
            if (this.condition == null) {
                this.condition = lock.newCondition();
                long timeoutMs;
                // Non-positive values fall back to the default: arm(0) and arm(-3) give 5000,
                // while arm(250) gives 250.
                if (n <= 0L) {
                    timeoutMs = 5000L;
                }
                else {
                    timeoutMs = n;
                }
                this.timeoutMs = timeoutMs;
                return;
            }
            // Reached only when a condition is already armed. The finally block below still
            // releases the lock.
            throw SharedHelpers.newStateException(decode(31, 77, -3136));
        }
        finally {
            lock.unlock();
        }
    }
}

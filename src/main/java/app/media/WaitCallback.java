package app.media;

/**
 * Told when a wait on a ConditionGate ends without a signal: it timed out or was interrupted.
 */
public interface WaitCallback {
    void onWaitEnded();
}

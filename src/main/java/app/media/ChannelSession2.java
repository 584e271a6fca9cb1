package app.media;

/**
 * A wearable link's channel session that retries a failed connection: its notifier, the attempts
 * made so far, and the retry that it schedules for an attempt (RetryCounterAction.java).
 */
public abstract class ChannelSession2 {
    public Notifier notifier;
    public int attempts;

    /** Schedules the connection's next try, the given attempt. */
    public abstract void scheduleRetry(int attempt);
}

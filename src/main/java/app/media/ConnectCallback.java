package app.media;

/**
 * The answer to a retry scheduler's connect: a failure goes back to the scheduler, which retries it or reports it.
 */
public final class ConnectCallback {
    public final RetryScheduler target;

    public ConnectCallback(RetryScheduler target) {
        this.target = target;
    }

    public void onFailure(LinkState state) {
        RetryScheduler.retryOnError(this.target, state);
    }
}

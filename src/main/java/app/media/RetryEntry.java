package app.media;

/** The retries of one keyed request to a Play services client; a failure resets the count. */
public class RetryEntry {
    public int retryCount;
}

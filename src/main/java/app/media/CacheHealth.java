package app.media;

/**
 * The health of a file-backed cache: whether a write failed (errorState), the result of the last
 * read check of the current segment and of the others, and how many failures were reported.
 */
public final class CacheHealth {
    public Boolean errorState;
    public Boolean readResult;
    public Boolean writeResult;
    public int failureCount;

    public void reportFailure() {
        this.failureCount++;
    }
}

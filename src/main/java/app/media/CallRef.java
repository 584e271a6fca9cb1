package app.media;

/**
 * Names the call a failure happened in.
 */
public final class CallRef {
    public final TreeModelSpec call;

    public CallRef(TreeModelSpec call) {
        this.call = call;
    }
}

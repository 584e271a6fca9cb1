package app.media;

/**
 * A completion that holds its outcome as soon as it is completed; a second completion is ignored.
 */
public final class ImmediateCompletion extends Completion {
    public boolean done;
    public Throwable error;
    public Object value;

    public ImmediateCompletion(int i) {
    }

    @Override
    public void complete(Throwable error, Object value) {
        if (this.done) {
            return;
        }
        this.done = true;
        this.error = error;
        this.value = error == null ? value : null;
    }
}

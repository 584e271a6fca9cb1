package app.media;

/**
 * A compiled path: its text and what it is like.
 */
public class ScopeRunner {
    public final String path;
    public final RunnerState state;

    public ScopeRunner(String path, RunnerState state) {
        this.path = path;
        this.state = state;
    }

    @Override
    public String toString() {
        return path;
    }
}

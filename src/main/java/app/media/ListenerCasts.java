package app.media;

/**
 * Casts a task runner's argument to the listener it acts on.
 */
public final class ListenerCasts {
    private ListenerCasts() {
    }

    public static ListenerTarget asListener(Object value) {
        return (ListenerTarget) value;
    }
}

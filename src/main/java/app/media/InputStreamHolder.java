package app.media;

import java.io.Closeable;
import java.io.IOException;

/**
 * A held reference to an image's encoded bytes; its simple name tags the pool's warnings.
 * Clones share the value and its count of open references; the value is closed (when it can be)
 * once the last reference is closed.
 */
public class InputStreamHolder {
    private final Object value;
    private final int[] openReferences;
    private boolean closed;

    private InputStreamHolder(Object value, int[] openReferences) {
        this.value = value;
        this.openReferences = openReferences;
    }

    /** A first reference to value, or null for no value. */
    public static InputStreamHolder of(Object value) {
        return value == null ? null : new InputStreamHolder(value, new int[] {1});
    }

    public synchronized Object get() {
        if (closed) {
            throw new IllegalStateException("reference closed");
        }
        return value;
    }

    /** The value, as get() gives it. */
    public Object getValue() {
        return get();
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    /** Another reference to the same value, or null when this one is closed. */
    public synchronized InputStreamHolder cloneRef() {
        if (closed) {
            return null;
        }
        synchronized (openReferences) {
            openReferences[0]++;
        }
        return new InputStreamHolder(value, openReferences);
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        synchronized (openReferences) {
            if (--openReferences[0] > 0) {
                return;
            }
        }
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException ignored) {
            }
        }
    }
}

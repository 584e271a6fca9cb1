package app.media;

import java.io.Serializable;

/**
 * The value that a call returns in place of its result when it failed: it carries the exception.
 */
public final class FailedCall implements Serializable, Failure, ErrorResult {
    public final Throwable exception;

    public FailedCall(Throwable exception) {
        this.exception = exception;
    }

    /** The exception the call failed with. */
    @Override
    public Object getValue() {
        return this.exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailedCall && java.util.Objects.equals(this.exception, ((FailedCall) other).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}

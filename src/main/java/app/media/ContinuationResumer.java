package app.media;

import kotlin.jvm.functions.Function1;

/** Hands a value on to a continuation. */
public final class ContinuationResumer {
    private ContinuationResumer() {
    }

    /** Resumes the continuation with the value and returns what it returns. */
    public static Object resumeWithContinuation(Object value, Function1 continuation) {
        return continuation.invoke(value);
    }
}

package app.media;

/**
 * A stage of a value stream that may suspend: it takes one value and hands it on downstream, returning
 * Kotlin's COROUTINE_SUSPENDED marker when it has suspended and will resume its continuation later.
 */
public interface SuspendStage {
    Object invokeSuspend(Object value, ContinuationCallback continuation);
}

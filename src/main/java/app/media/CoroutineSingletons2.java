package app.media;

/**
 * The marker a suspending call returns in place of its result when it has suspended.
 */
public enum CoroutineSingletons2 {
    COROUTINE_SUSPENDED
}

package app.media;

/**
 * The callback CameraInfoCache hands with its camera query: it takes nothing, as the caller waits
 * on the returned future and logs a failure itself.
 */
public final class TaskFactory implements ResultCallback {
}

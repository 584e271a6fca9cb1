package app.media;

/**
 * A one-argument function of the media code: Kotlin's {@code Function1}, under the name the media package uses;
 * the same one-argument callback as {@link ErrorCallback2}.
 */
public interface Function1 extends ErrorCallback2 {
}

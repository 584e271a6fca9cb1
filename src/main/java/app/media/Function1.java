package app.media;

/**
 * A one-argument function of the media code: Kotlin's {@code Function1}, under the name the media package uses.
 */
public interface Function1 extends kotlin.jvm.functions.Function1 {
}

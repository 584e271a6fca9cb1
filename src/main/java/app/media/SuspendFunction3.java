package app.media;

/**
 * A three-argument function of the media code: Kotlin's {@code Function3}, under the name the media package uses.
 */
public interface SuspendFunction3 extends kotlin.jvm.functions.Function3 {
}

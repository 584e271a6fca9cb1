package app.media;

/**
 * A two-argument function of the media code: Kotlin's {@code Function2}, under the name the media package uses.
 */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2 {
}

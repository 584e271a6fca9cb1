package app.media;

/**
 * A value made on first use and kept after that: Kotlin's Lazy, under the name that the media code
 * holds it by. Lazies makes them.
 */
public interface Lazy extends kotlin.Lazy {
}

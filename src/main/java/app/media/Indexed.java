package app.media;

/**
 * Marks a collection, map or iterator that follows Kotlin's read-only collection types: Kotlin's
 * KMappedMarker under the name these classes implement.
 */
public interface Indexed extends kotlin.jvm.internal.markers.KMappedMarker {
}

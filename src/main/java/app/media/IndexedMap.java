package app.media;

import kotlin.jvm.internal.markers.KMutableMap;

/**
 * Marks a map that its holder may change (Kotlin's mutable map marker).
 */
public interface IndexedMap extends KMutableMap {
}

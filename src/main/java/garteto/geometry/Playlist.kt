/*
 * Holds ViewInset tracks in a mutable ArrayList, and each construction without an argument gets a
 * new empty list.
 */
package garteto.geometry

data class Playlist(
    val tracks: ArrayList<ViewInset> = ArrayList()
): BaseConfig()

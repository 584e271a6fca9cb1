package garteto.imagecache2

import android.graphics.Bitmap
import java.io.File

/**
 * An image cache that keeps images in memory as decoded bitmaps with their files, and on disk by key (the
 * byte-pair [ImageCache] keeps their bytes instead).
 */
interface BitmapImageCache {
    /** The bitmap and file kept in memory for the key, or null. */
    fun loadPair(key: String): Pair<Bitmap, File>?

    /** Removes the key's file from disk; whether there was one. */
    fun contains(key: String): Boolean

    /** The key's image from memory, in the form asked for, or null. */
    fun getFromMemory(key: String, type: OutputType): Any?

    fun writeFile(key: String, bytes: ByteArray): File

    fun putPair(key: String, pair: Pair<Bitmap, File>): Boolean

    /** The key's image from disk, in the form asked for (kept in memory too), or null. */
    fun getFromDisk(key: String, type: OutputType): Any?
}

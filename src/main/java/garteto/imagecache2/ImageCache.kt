package garteto.imagecache2

import java.io.File

/** An in-app message's image cache: images kept in memory as their bytes and file, and on disk by key. */
interface ImageCache {
    /** The bytes and file kept in memory for the key, or null. */
    fun loadPair(key: String): Pair<ByteArray, File>?

    /** Removes the key's file from disk; whether there was one. */
    fun contains(key: String): Boolean

    /** The key's image from memory, in the form asked for, or null. */
    fun loadOutput(key: String, outputType: OutputType): Any?

    fun writeFile(key: String, bytes: ByteArray): File

    fun putPair(key: String, pair: Pair<ByteArray, File>): Boolean

    /** The key's image from disk, in the form asked for (kept in memory too), or null. */
    fun loadFromDisk(key: String, outputType: OutputType): Any?
}

package garteto.imagecache2

import java.io.File

/** The file's bytes, or null when it cannot be read. */
fun convert(file: File): ByteArray? = try {
    file.readBytes()
} catch (e: Exception) {
    null
}

/** An image read from disk in its bytes form: the file that holds the bytes, which [convert] reads. */
class FileBytesConverter(@JvmField val file: File)

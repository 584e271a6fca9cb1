package garteto.filecache

import com.facebook.appevents.w
import java.io.File
import java.io.FileOutputStream
import garteto.hashing.HashFunction
import garteto.log.AppUtils
import garteto.tasks.InAppLogger

/**
 * Organizes disc stored [File]s.
 */
class FileCache(
    val directory: File,
    val maxBytes: Int,
    val listener: InAppLogger?
) {

    /**
     * Hashes keys into the file names built by fileFor.
     */
    val keyHasher: (String) -> String = HashFunction(4)

    /**
     * Stores provided data to new file and returns it back.
     *
     * @param key which should be used as unique file name
     * @param bytes data which should be stored in file
     * @return stored file
     */
    fun write(key: String, bytes: ByteArray): File {
        val sizeKb = AppUtils.estimateBytesSizeKb(bytes)
        // The estimated size in KB is compared with maxBytes. An oversized write first deletes any
        // existing file for the key so no older value remains, then throws.
        if (sizeKb > maxBytes) {
            delete(key)
            throw IllegalArgumentException(w.n(maxBytes, decodeString(70, 109, 4515)))
        }
        val file = fileFor(key)
        // Any earlier file for the key is removed before rewriting.
        if (file.exists()) {
            file.delete()
        }
        val file2 = fileFor(key)
        listener?.log(decodeString(58, 70, 9048), decodeString(29, 48, 1121) + file2.absoluteFile + decodeString(48, 58, 4477) + key)
        val fileOutputStream = FileOutputStream(file2)
        try {
            fileOutputStream.use { it.write(bytes) }
        } catch (e: java.io.IOException) {
            file2.delete()
            throw e
        }
        return file2
    }

    /**
     * Builds file with unique name based on [key].
     *
     * @param[key] for which given file should be returned.
     * @return built file
     */
    fun fileFor(key: String) = File(directory.toString() + decodeString(109, 118, 4431) + keyHasher(key))

    /**
     * Returns file for given [key].
     *
     * @param[key] for which file will be searched for.
     * @return founded file or null.
     */
    fun find(key: String): File? {
        // Returns null while no file exists for the key.
        val f = fileFor(key)
        if (f.exists()) return f
        return null
    }

    /**
     * Deletes file for given [key].
     *
     * @param[key] for which related file will be deleted.
     * @return true if file was deleted.
     */
    fun delete(key: String) = fileFor(key).let {
        // Returns false when no file exists for the key.
        if (it.exists()) {
            it.delete()
            true
        } else {
            false
        }
    }
    companion object {
        private val encodedStrings = shortArrayOf(4165, 4168, 4179, 4164, 4162, 4181, 4174, 
            4179, 4184, 8159, 8150, 8132, 8159, 8177, 8130, 8153, 8148, 8131, 8158, 8152, 8153, 8127, 8113, 8109, 4116, 4099, 4110, 4119, 4103, 1036, 1024, 1041, 
            1041, 1028, 1029, 1089, 1031, 1032, 1037, 1028, 1089, 1041, 1024, 1045, 1033, 1089, 1100, 1089, 4445, 4361, 4370, 4445, 4374, 4376, 4356, 4445, 4432, 
            4445, 8990, 9009, 9012, 9021, 8988, 9015, 9007, 9014, 9012, 9015, 9017, 9020, 4581, 4554, 4559, 4550, 4483, 4560, 4554, 4569, 4550, 4483, 4550, 4571, 
            4544, 4550, 4550, 4551, 4560, 4483, 4567, 4555, 4550, 4483, 4558, 4546, 4571, 4554, 4558, 4566, 4558, 4483, 4559, 4554, 4558, 4554, 4567, 4483, 4556, 
            4549, 4483, 4448, 4364, 4379, 4368, 4361, 4358, 4355, 4362, 4368, 5196, 5186, 5214, 3687, 3689, 3701)

        private fun decodeString(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { ((encodedStrings[start + it].toInt()) xor key).toChar() })
        }
    }
}

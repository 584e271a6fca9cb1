package garteto.beautify3

import com.beautify.studio.impl.setup.useCase.FileInfoHolder

internal object FileInfoParser {

    // Separator text is kept encoded and decoded on use.
    private val ENCODED = shortArrayOf(416)

    /**
     * Returns null for an empty url. The directory is the text before the last segment.
     */
    fun parseFileInfo(url: String): FileInfoHolder? {
        var resultInfoHolder: FileInfoHolder? = null
        if (url.isNotEmpty()) {
            val parts = url.split(decode(0, 1, 399))
            if (parts.isNotEmpty()) {
                val fileName = parts.last()
                val fileDir = url.removeSuffix(fileName)
                resultInfoHolder = FileInfoHolder(fileDir, fileName)
            }
        }
        return resultInfoHolder
    }

    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }
}

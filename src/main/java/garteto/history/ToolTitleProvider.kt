/*
 * Finds a tool's display title and passes it to a callback on the calling thread: the session
 * config's options map is looked up by tool, and that entry's alias is used when present,
 * otherwise a fallback string decoded from the XOR table below.
 */
package garteto.history

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.model.SessionSpec
import garteto.toolmode.EditorDataSource

class ToolTitleProvider(private val source: EditorDataSource) : TitleProvider {

    override fun loadTitle(tool: BeautifyTools, callback: (String) -> Unit) {
        val sm = source.sessionConfig()
        // A missing config or entry gives null, but an entry of another type throws.
        val config = sm?.options?.get(tool) as SessionSpec.Detailed?
        val text = config?.alias ?: decode(42, 46, 2860)
        callback.invoke(text)
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            9371, 9372, 9368, 9356, 9357, 9360, 9375, 9344, 9386, 9372, 9357, 9357, 9360, 9367,
            9374, 9354, 9388, 9354, 9372, 9402, 9368, 9354, 9372, 5173, 5166, 5166, 5165, 3382, 3383, 3349, 3376, 3386,
            3388, 3383, 3370, 3388, 3339, 3388, 3370, 3372, 3381, 3373, 2890, 2910, 2889, 2889
        )

        // Each char of the slice [start, end) is XOR-ed with the key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}

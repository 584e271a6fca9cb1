package garteto.history

import com.beautify.studio.settings.entity.BeautifyTools

/** Gives a tool's title to the callback. */
interface TitleProvider {
    fun loadTitle(tool: BeautifyTools, callback: (String) -> Unit)
}

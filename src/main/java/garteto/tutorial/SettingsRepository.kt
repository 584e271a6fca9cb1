/*
 * Reads the session config label, turns it into a string through urlBuilder, and parses that
 * string itself as HeaderText JSON; it returns null when the config or its label is missing.
 */
package garteto.tutorial

import com.google.gson.Gson
import garteto.toolmode.EditorDataSource

class SettingsRepository(val gson: Gson,
                         val urlBuilder: UrlBuilder,
                         val storage: EditorDataSource) : SettingsLoader {
    override fun load(): HeaderText? {
        val configUrl = storage.sessionConfig()?.label?.let { urlBuilder.url(it) } ?: return null
        return gson.fromJson(configUrl, HeaderText::class.java)
    }
}

/*
 * Serves the makeup styles tool as an effect data source backed by the settings repository. Only
 * item loading and session-type selection read the detailed STYLES settings. Every other operation
 * does nothing or returns an empty list, null or false. At most one item is produced, named from
 * the settings and marked selected when its alias matches a fixed decoded value. Favorites, custom
 * items, recents, search, saving and removal have no effect, and unsaved changes are never
 * reported.
 */
package garteto.makeup

import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.effect.core.SessionType

import garteto.datasource.EffectDataSource
import garteto.items.SelectableEffectItem
import garteto.toolmode.SettingsRepository

/**
 * Makeup implementation of EffectDataSource
 * Only the styles item and the session type come from the settings; everything else is empty
 */
class MakeupStylesDataSource(
    private val settingsStore: SettingsRepository
) : EffectDataSource {

    override suspend fun removeItem(itemId: String) {
    }

    override fun supportsFavorites(): Boolean {
        return false
    }

    override suspend fun loadSelectedItem(): SelectableEffectItem? {
        return null
    }

    override suspend fun loadRecentItems(): List<SelectableEffectItem> {
        return emptyList()
    }

    override suspend fun searchItems(query: String): List<SelectableEffectItem> {
        return emptyList()
    }

    override suspend fun saveItems(items: List<SelectableEffectItem>) {
    }

    override suspend fun loadLastUsedItem(): SelectableEffectItem? {
        return null
    }

    override suspend fun loadItems(): List<SelectableEffectItem> {
        // Settings are fetched again on every call rather than held. A null result from the
        // repository gives an empty list.
        val settings = settingsStore.getDetailed(BeautifyTools.STYLES)
        return settings?.let {
            // The alias must equal, exactly and case-sensitively, the seven characters decoded
            // from range 12–19 with key 3020 for the item to be selected. Otherwise the item is
            // still returned, unselected.
            val selected = it.alias3 == decode(12, 19, 3020)
            listOf(
                SelectableEffectItem(
                    name = it.name3,
                    selected = selected,
                )
            )
        } ?: emptyList()
    }

    override fun supportsCustomItems(): Boolean {
        return false
    }

    override fun getSessionType(): SessionType {
        // Check if settings exist
        val settings = settingsStore.getDetailed(BeautifyTools.STYLES)

        return if (settings != null) {
            // The settings' own SessionType enum is a different type from the returned one, so it
            // is mapped by comparison. Only its GPU value becomes GPU.
            if (settings.sessionType == com.beautify.studio.impl.settings.entity.SessionType.GPU) {
                SessionType.GPU
            } else {
                // Any non-GPU settings value falls back to GL, as do missing settings below.
                SessionType.GL
            }
        } else {
            SessionType.GL
        }
    }

    override suspend fun hasUnsavedChanges(): Boolean {
        return false
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            4800, 4822, 4807, 4807, 4826, 4829, 4820, 4800, 4833, 4822, 4803, 4828, 2972, 3006,
            2985, 2977, 2981, 3001, 2977
        )

        // Decodes an XOR-obfuscated string from ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each output character is ENCODED[start + i] XOR key. An end beyond the table or
                // below start throws.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}

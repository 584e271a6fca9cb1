/*
 * Serves the GLOW tool as an EffectDataSource backed by a SettingsRepository. Only sessionType and
 * getItems read the repository, and each looks up the detailed GLOW entry anew on every call.
 * Every other member returns a fixed false, null or empty list, and saveItems and removeItem do
 * nothing, so nothing is stored between calls.
 */
package garteto.glow

import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.effect.core.SessionType
import garteto.datasource.EffectDataSource
import garteto.items.EffectItem
import garteto.toolmode.SettingsRepository

class EffectItemSource(val repository: SettingsRepository) : EffectDataSource {
    companion object {
        /**
         * Read only through decode; getItems uses entries 12 to 18 to build the alias string it
         * compares against.
         */
        private val arr = shortArrayOf(9063, 9073, 9056, 9056, 9085, 9082, 9075, 9063, 9030, 9073, 9060, 9083, 1786, 1752,
            1743, 1735, 1731, 1759, 1735)

        // Decodes the characters of arr between start and end with the given key.
        private val decode: (Int, Int, Int) -> String = { start, end, key ->
            val chars = CharArray(end - start)
            var index = 0
            while (index < end - start) {
                chars[index] = (arr[start + index].toInt() xor key).toChar()
                ++index
            }
            String(chars)
        }
    }
    /**
     * isReady, isPremium and isEnabled all report false whatever the repository holds.
     */
    override val isReady: Boolean
        get() = false
    override val isPremium: Boolean
        get() = false
    override val sessionType: SessionType
        get() {
            // An entry whose session type is the settings GPU constant maps to SessionType.GPU.
            // Any other type, or no GLOW entry at all, gives SessionType.GL.
            return repository.findDetailed(BeautifyTools.GLOW)?.let {
                if (it.sessionType === com.beautify.studio.impl.settings.entity.SessionType.GPU) SessionType.GPU else SessionType.GL
            } ?: SessionType.GL
        }

    override suspend fun isEnabled(): Boolean {
        return false
    }

    override suspend fun getCurrentItem(): EffectItem? {
        return null
    }

    override suspend fun getItems(): List<EffectItem> {
        // Returns at most one item, built from the GLOW entry's name. If the repository has no
        // entry, the list is empty.
        return repository.findDetailed(BeautifyTools.GLOW)?.let {
            listOf(
                EffectItem(
                    null,
                    it.name,
                    null,
                    null,
                    null,
                    false,
                    it.alias == decode(12, 19, 1706),
                    0,
                    381
                )
            )
        } ?: emptyList()
    }

    override suspend fun getStoredItems(): List<EffectItem> {
        return listOf()
    }

    override suspend fun getItemsFor(name: String): List<EffectItem> {
        return listOf()
    }

    override suspend fun saveItems(items: List<EffectItem>) {
        // do nothing
    }

    override suspend fun getSelected(): EffectItem? {
        return null
    }

    override suspend fun removeItem(itemId: String) {
        // do nothing
    }
}

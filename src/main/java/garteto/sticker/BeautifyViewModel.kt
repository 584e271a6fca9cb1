/*
 * Abstract base for beautify view models that keeps boolean flags in store under decoded keys and
 * exposes two of them as MutableLiveData obtained from store.d. It passes history stepping
 * straight to a NavigationHistory. It also supplies the Koin container and the application context
 * that EditorTarget requires, and both overrides are final so subclasses cannot replace them.
 */
package garteto.sticker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.y
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.appcontext.AppContextHolder
import garteto.injection.EditorTarget
import garteto.injection.KoinAccess
import garteto.history4.NavigationHistory
import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin

abstract class BeautifyViewModel<T>(
    store: y,
    settings: NavigationHistory,
    tools: BeautifyTools
) : EditorTarget {

    /**
     * Starts null and is never assigned in this class.
     */
    var provider: CoroutineScope? = null

    private val store: y = store
    private val settings: NavigationHistory = settings

    fun observeFlagSecondary(): MutableLiveData<Boolean> {
        return store.d(decode(77, 98, 367))
    }

    fun setFlag(value: Boolean) {
        store.h(value, decode(98, 119, 7481))
    }

    fun getFlag(): Boolean {
        // A missing value reads as false, and a non-Boolean value fails the cast with
        // ClassCastException.
        val value = store.c(decode(56, 77, 4522)) as Boolean?
        return value ?: false
    }

    fun observeFlagPrimary(): MutableLiveData<Boolean> {
        return store.d(decode(35, 56, 1595))
    }

    final override fun getKoin(): Koin {
        return KoinAccess.koinOf(this)
    }

    fun cancelPending() {
        // Delegates straight to goForward on the held history and changes no state in this class.
        settings.goForward()
    }

    final override fun provideContext(): Context {
        // Comes from AppContextHolder and does not depend on any state of this instance.
        return AppContextHolder.appContext()
    }

    fun resetPending() {
        settings.goBack()
    }

    companion object {
        private val encoded = shortArrayOf(
            8609, 8627, 8612, 8631, 8630, 8577, 8614, 8627, 8614, 8631, 8602, 8627, 8636, 8630,
            8638, 8631, 6256, 6268, 6270, 6270, 6258, 6269, 6263, 6230, 6251, 6262, 6256, 6246, 6247, 6268, 6241, 5913,
            5890, 5890, 5889, 1609, 1630, 1631, 1620, 1636, 1625, 1614, 1615, 1615, 1620, 1621, 1636, 1608, 1615, 1626,
            1615, 1630, 1636, 1616, 1630, 1602, 4575, 4548, 4558, 4549, 4597, 4552, 4575, 4574, 4574, 4549, 4548, 4597,
            4569, 4574, 4555, 4574, 4559, 4597, 4545, 4559, 4563, 282, 257, 267, 256, 304, 269, 282, 283, 283, 256, 257,
            304, 284, 283, 270, 283, 266, 304, 260, 266, 278, 7500, 7511, 7517, 7510, 7526, 7515, 7500, 7501, 7501,
            7510, 7511, 7526, 7498, 7501, 7512, 7501, 7516, 7526, 7506, 7516, 7488, 21319, 21312, 21341, 21338, 21327,
            21312, 21325, 21323
        )

        // Rebuilds the masked text stored between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each output char is the stored short XORed with key, so decode(35, 56, 1595) gives a
            // 21-character string.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}

/*
 * Fragment property delegate that holds a value only while the fragment's view lives: assigning
 * registers this object on the view lifecycle, and that lifecycle's onDestroy clears the value.
 * Reading while nothing is held throws IllegalStateException.
 */
package garteto.beautify3

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

internal class LifecycleValueProperty<T> : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {

    private var value: T? = null;

    /**
     * viewLifecycleOwner throws when the fragment has no view, so assignment works only while a
     * view exists; removing first keeps a single registration across repeated assignments.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        thisRef.viewLifecycleOwner.lifecycle.removeObserver(this)
        this.value = value
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * A stored null also counts as unset and throws.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value ?: throw IllegalStateException(decode(0, 65, 12170))

    /**
     * After the view is destroyed, the next view needs a fresh assignment before any read.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }

    private companion object {
        // Message text is kept encoded and decoded on use.
        private val ENCODED = shortArrayOf(
            12254, 12258, 12271, 12202, 12284, 12267, 12262, 12287, 12271, 12202,
            12258, 12267, 12281, 12202, 12260, 12261, 12286, 12202, 12275, 12271, 12286, 12202, 12264, 12271, 12271,
            12260, 12202, 12281, 12271, 12286, 12202, 12261, 12280, 12202, 12260, 12261, 12202, 12270, 12271, 12268,
            12267, 12287, 12262, 12286, 12202, 12259, 12260, 12259, 12286, 12259, 12267, 12262, 12259, 12272, 12271,
            12280, 12202, 12282, 12280, 12261, 12284, 12259, 12270, 12271, 12270
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}

/*
 * Orders values in one of three ways, chosen by kind. Kind 0 sorts InstrumentData by g in
 * descending order, and a null g on the left sorts first. Kind 1 sorts EyeEditState entries by
 * item.order in ascending order. Any other kind sorts Ints in ascending order, with -1 placed
 * before every other value.
 */
package garteto.crash2

import com.facebook.internal.instrument.InstrumentData
import java.util.Comparator
import garteto.edit.EyeEditState

class ReportComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val r1 = o1 as InstrumentData
                val r2 = o2 as InstrumentData
                // Example: g values 5 and 9 give 9.compareTo(5) > 0, so 9 sorts first; two null g
                // values return -1 in both directions.
                if (r1.g != null) r2.g?.compareTo(r1.g!!) ?: 1 else -1
            }
            1 -> {
                val e1 = o1 as EyeEditState.Entry
                val e2 = o2 as EyeEditState.Entry
                e1.item.order.compareTo(e2.item.order)
            }
            else -> {
                val s1 = o1 as Int
                val s2 = o2 as Int
                // Example: s1=3, s2=-1 gives 1, and s1=3, s2=7 gives -4.
                when (s1) {
                    -1 -> if (s2 == -1) 0 else -1
                    else -> if (s2 == -1) 1 else s1 - s2
                }
            }
        }
    }
}

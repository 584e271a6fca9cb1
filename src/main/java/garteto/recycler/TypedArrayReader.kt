/*
 * Reads styled attributes from the theme through a caller-supplied lambda and recycles the
 * TypedArray afterward, even when the lambda throws.
 */
package garteto.recycler

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

class TypedArrayReader(val context: Context, val attrs: AttributeSet?) {

    fun <T> readAttributes(styleable: IntArray, read: TypedArray.() -> T): T {
        // Both default style arguments are 0, so values come only from attrs and the theme.
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
        try {
            return read(array)
        } finally {
            array.recycle()
        }
    }
}

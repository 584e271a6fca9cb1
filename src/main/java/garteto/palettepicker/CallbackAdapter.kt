/*
 * Passes one argument on to the wrapped callback, chosen by mode: 0 passes it as an AlertDialog, 1
 * as an Int, and any other mode passes an item's display name or, when that is null, its name.
 */
package garteto.palettepicker

import garteto.items.ItemModel
import garteto.items.ItemWrapper
import androidx.appcompat.app.AlertDialog

class CallbackAdapter(val mode: Int, val callback: Function1<Any?, Any?>?) : Function1<Any?, kotlin.Unit> {
    override fun invoke(argument: Any?): kotlin.Unit {
        when (mode) {
            0 -> {
                val dialog = argument as AlertDialog
                callback!!.invoke(dialog)
            }
            1 -> {
                val rgb = argument as Int
                callback?.invoke(rgb)
            }
            else -> {
                val item = argument as ItemWrapper
                val model = item as ItemModel
                callback!!.invoke(model.displayName ?: model.name)
            }
        }
        return kotlin.Unit
    }

}

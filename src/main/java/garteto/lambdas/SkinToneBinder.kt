/*
 * Routes one callback argument by the type chosen at construction. Type 0 treats it as a list item
 * that replaces the entry at index 1 of the fragment's actions adapter and then selects that
 * index. Any other type treats it as an ActionSet and wires its open, action, result and close
 * hooks to handlers bound to the fragment.
 */
package garteto.lambdas

import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment
import garteto.actions.ActionSet
import garteto.callbacks.ColorActionCallback
import garteto.handlers.ColorActionHandler
import garteto.itemlist.ListItem
import garteto.itemlist.SelectableAdapter

class SkinToneBinder(
    val fragment: SkinToneFragment,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val position = 1
                val skinToneActionItem = data as ListItem<*>?
                fragment.actionsAdapter?.updateItemAt(skinToneActionItem!!, position)
                (fragment.actionsAdapter as? SelectableAdapter<*>)?.selectItem(position)
            }
            else -> {
                val builder = data as ActionSet
                builder.onOpen = ColorActionCallback(fragment, 14)
                builder.onAction = SkinToneActionHandler(fragment, 1)
                builder.onResult = SkinToneResultHandler(fragment, 1)
                builder.onClose = ColorActionHandler(fragment, 14)
            }
        }
    }
}

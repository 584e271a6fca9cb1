package garteto.haircolor

import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import garteto.itemlist.ListItem
import garteto.itemlist.SelectableAdapter

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorErrorCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                // Progress is hidden for every error, but the error is shown only in AUTO mode,
                // mapped as AUTO_MODE.
                val error = it as Throwable
                HairColorFragment.showProgress(fragment, false)
                val model = fragment.mainController()
                if (model.drawerController.currentToolMode() == ToolMode.AUTO) {
                    model.showError(model.useCases.errorMapper.map(error, AiToolMode.AUTO_MODE))
                }
            }
            else -> {
                val item = it as ListItem<*>?
                fragment.itemAdapter?.apply {
                    val newItem = item!!
                    // Inserts only when the list already holds at least two items; position 1 is
                    // selected either way.
                    if (1 < items.size) {
                        items.add(1, newItem)
                        notifyItemInserted(1)
                    }
                }
                (fragment.itemAdapter as? SelectableAdapter)?.selectItem(1)
            }
        }
    }
}

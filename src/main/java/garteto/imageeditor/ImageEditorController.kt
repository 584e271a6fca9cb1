package garteto.imageeditor

import androidx.recyclerview.widget.RecyclerView

/** The image editor's item list: the items, the list view showing them (null while it has none) and its loading state. */
class ImageEditorController {
    val items: MutableList<Any?> = ArrayList()
    var view: RecyclerView? = null
    private var loading = false
    var endReached = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    companion object {
        // Adds the new items after the controller's items.
        @JvmStatic
        fun showItems(controller: ImageEditorController, newItems: List<*>) {
            controller.items.addAll(newItems)
        }

        // Shows items in the controller's view; endReached tells that no more will come.
        @JvmStatic
        fun updateItems(controller: ImageEditorController, items: List<*>, endReached: Boolean) {
            controller.endReached = endReached
            controller.view?.adapter?.notifyDataSetChanged()
        }
    }
}

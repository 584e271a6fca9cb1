package com.picsart.chooser.media.multy.presenter

/** A chooser of several media: the items picked and where they are in the list, and the selection handed on. */
open class MultiChooserBaseViewModel {
    val selectedItems: MutableList<Any?> = ArrayList()

    val selectedPositions: MutableList<Int> = ArrayList()

    /** The selection handed on, once submitted. */
    var submittedItems: List<Any?>? = null
        private set

    companion object {
        /**
         * Hands on the items picked. [items] is taken in their place unless bit 0 of [defaults] leaves it
         * out; [source] names where the choice came from.
         */
        @JvmStatic
        fun submitSelection(viewModel: MultiChooserBaseViewModel, items: List<Any?>?, source: String?, defaults: Int) {
            val chosen = if (defaults and 1 == 0 && items != null) items else viewModel.selectedItems
            viewModel.submittedItems = ArrayList(chosen)
        }
    }
}

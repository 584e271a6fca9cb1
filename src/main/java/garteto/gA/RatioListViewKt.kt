/*
 * Extension helpers for the ratio list views. One keeps the selected item's orientation in step
 * with a requested flag, and one drops negative ratios. The rest pass their arguments on
 * unchanged.
 */
package garteto.gA

import com.picsart.editor.ui.ratio.CropRatioListView
import com.picsart.editor.ui.ratio.RatioListView

// Flips the selected item when its orientation differs from the requested one.
fun RatioListView.refreshIfFlipChanged(isFlipped: Boolean) {
    val items = itemList
    if (items != null && !items.isEmpty()) {
        // selectedPosition must be a valid index into the non-empty list, or get throws.
        val selectedItem = itemList.get(selectedPosition)
        if (selectedItem.isFlipped != isFlipped) {
            flipSelectedItem()
        }
    }
}

fun RatioListView.setOnItemSelectedListener(listener: Function2<RatioItem,Int,Unit>) {
    setOnItemSelectedListener(listener)
}

fun RatioListView.setItems(items: List<RatioItem>) {
    setItemList(items)
}

fun RatioListView.setSelectedRatio(ratio: Float) {
    // Negative ratios are dropped, so -1f makes no call at all, while 0f is passed on.
    if (ratio >= 0.0F) {
        setSelectedRatio(ratio)
    }
}

fun RatioListView.setJsonAssetPath(path: String) {
    setJsonAssetPath(path)
}

fun CropRatioListView.setOnLockedStateChangeListener(listener: Function1<Boolean,Unit>) {
    setOnLockedStateChangeListener(listener)
}

fun RatioListView.setOriginalEnabled(enabled: Boolean) {
    setOriginalEnabled(enabled)
}

fun RatioListView.setOriginalRatio(ratio: Float) {
    setOriginalRatio(ratio)
}

fun RatioListView.selectItem(position: Int) {
    selectPosition(position)
}

fun RatioListView.enableSnapToCenter() {
    setShouldSnapToCenter(true)
}

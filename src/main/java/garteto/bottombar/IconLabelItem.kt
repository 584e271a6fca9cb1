/*
 * Carries a title and two optional images for the bottom bar, and hands the tool to ItemBase cast
 * to T without a check.
 */
package garteto.bottombar

import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import com.beautify.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import garteto.items.ImageItem
import garteto.items.ImageSource
import garteto.items.ItemBase
import garteto.items.PositionItem

/**
 * Bottom bar item shown with the ICON_LABEL view type.
 */
class IconLabelItem<T>(
    position: PositionItem,
    title: String,
    primaryImage: ImageItem?,
    secondaryImage: ImageItem?,
    tool: ReshapeTool?
) : ItemBase<T>(position, title, null, tool as T, null) {

    val secondaryImage: ImageSource?

    var primaryImage: ImageSource?

    init {
        this.primaryImage = primaryImage
        this.secondaryImage = secondaryImage
    }

    /**
     * The factory uses this ordinal as an index into ViewType.values() to choose
     * BottomItemViewHolder.
     */
    override fun viewType(): Int {
        return ViewType.ICON_LABEL.ordinal
    }
}

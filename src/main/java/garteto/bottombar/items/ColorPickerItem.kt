/*
 * List item for COLOR_PICKER_TYPE that wraps a PositionItem with an optional span size and null as
 * ListItem's second argument.
 */
package garteto.bottombar.items

import com.beautify.studio.impl.common.component.bottomBar.model.LocalViewType
import garteto.items.PositionItem
import garteto.itemlist.ListItem

class ColorPickerItem<T>: ListItem<Int?> {
    constructor() : super(throw NullPointerException(),null,null)
    constructor(item:PositionItem,spanSize:Int?) : super(item,null,spanSize)
    override fun viewType(): Int = LocalViewType.COLOR_PICKER_TYPE.ordinal
}

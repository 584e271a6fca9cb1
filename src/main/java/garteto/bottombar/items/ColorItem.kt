/*
 * List item for COLOR_TYPE that wraps a DrawableItem with an optional span size and null as
 * ListItem's second argument.
 */
package garteto.bottombar.items

import com.beautify.studio.impl.common.component.bottomBar.model.LocalViewType
import garteto.items.DrawableItem
import garteto.itemlist.ListItem

class ColorItem<T> : ListItem<Int?> {
    constructor() : super(throw NullPointerException(),null,null)
    constructor(item:DrawableItem,spanSize:Int?) : super(item,null,spanSize)
    override fun viewType(): Int = LocalViewType.COLOR_TYPE.ordinal
}

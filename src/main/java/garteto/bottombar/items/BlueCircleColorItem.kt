/*
 * List item for BLUE_CIRCLE_COLOR_TYPE that wraps an IndexItem with an optional span size, passing
 * null as ListItem's second argument.
 */
package garteto.bottombar.items

import com.beautify.studio.impl.common.component.bottomBar.model.LocalViewType
import garteto.items.IndexItem
import garteto.itemlist.ListItem

class BlueCircleColorItem<T> : ListItem<Int?>{
    constructor() : super(throw NullPointerException(),null,null)
    constructor(item:IndexItem,spanSize:Int?) : super(item,null,spanSize)
    override fun viewType(): Int = LocalViewType.BLUE_CIRCLE_COLOR_TYPE.ordinal
}

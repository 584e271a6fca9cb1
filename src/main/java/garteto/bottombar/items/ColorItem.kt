package garteto.bottombar.items

import com.beautify.studio.impl.common.component.bottomBar.model.LocalViewType
import garteto.items.DrawableItem
import garteto.itemlist.ListItem

class ColorItem<T> : ListItem<T> {
    /**
     * Always throws NullPointerException, so instances come only from the DrawableItem
     * constructor.
     */
    constructor() : super(throw NullPointerException(),null,null)
    constructor(item:DrawableItem,spanSize:Int?) : super(item,null,spanSize)
    override val viewType: Int
        get() = LocalViewType.COLOR_TYPE.ordinal
}

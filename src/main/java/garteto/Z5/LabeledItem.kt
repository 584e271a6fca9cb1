/*
 * List item with a visibility flag and a second title, reported as ICON_LABEL so the factory
 * builds a LabeledViewHolder for it.
 */
package garteto.Z5

import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import garteto.items.ItemBase
import garteto.items.PositionItem

class LabeledItem<A> : ItemBase<A> {

    override val viewType: Int
        get() = ViewType.ICON_LABEL.ordinal
    val visible: Boolean

    /**
     * This constructor always throws after calling super, so only the four-argument form yields an
     * instance.
     */
    constructor(): super(null, null, null, null, null) {
        throw NullPointerException()
    }

    constructor(positionItem: PositionItem, title: String, visible: Boolean, title2: String?) : super(
        positionItem,
        title,
        null,
        title2,
        null
    ) {
        this.visible = visible
    }
}

/*
 * A list row model for one effect: it carries the effect id, item, name and image settings, keeps
 * its selection in a public field that setSelected and isSelected write and read, and reports the
 * effect id as its list id.
 */
package garteto.effectlist

import com.picsart.effect.core.EffectItem
import com.picsart.effect.core.ImageSource
import garteto.recycler2.ListItem
import garteto.recycler2.Selectable

open class BaseEffectItem(
    val effectId: String,
    val item: EffectItem,
    val name: String,
    var settings: ImageSource,
    selected: Boolean) : ListItem, Selectable {

    @JvmField
    var selected: Boolean = selected

    final override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    final override fun isSelected(): Boolean {
        return selected
    }

    final override fun getId(): String {
        return effectId
    }

    /**
     * Base rows report view type 2, and ExtendedEffectItem overrides this with 3, so the two row
     * kinds are told apart by type.
     */
    override fun getType(): Int {
        return 2
    }

}

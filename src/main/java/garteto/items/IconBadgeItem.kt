/*
 * A list item with a main image and optional default, selected and badge icons; its view type is
 * the ICON_BADGE ordinal.
 */
package garteto.items

import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import garteto.icons.IconStyle

public class IconBadgeItem<A>(
    imageSource: ImageSource,
    title: String,
    public val defaultIcon: ImageSource?,
    public val badgeIcon: IconStyle?,
    public val selectedIcon: ImageSource?,
    contentDescription: String?,
    value: A,
    position: Int?
) : ItemBase<A>(imageSource, title, contentDescription, value, position) {
    override fun viewType(): Int {
        // Because the value is the enum ordinal, reordering ViewType changes it.
        return ViewType.ICON_BADGE.ordinal
    }
}

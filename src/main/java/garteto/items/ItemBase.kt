/*
 * A base list item that stores a title, a payload and an optional position, and passes image,
 * description and value up to ListItem.
 */
package garteto.items

import garteto.itemlist.ListItem

public abstract class ItemBase<A>(
    imageSource: ImageSource,
    text: String,
    contentDescription: String?,
    value: A,
    public val position: Int?
) : ListItem<A>(imageSource, contentDescription, value) {
    public override val title: String = text
    public override val payload: A = value
}

/*
 * Row data made of an image source, an optional title, a payload and selection flags; subclasses
 * pick the view type.
 */
package garteto.itemlist

import garteto.items.ImageSource

abstract class ListItem<out A>(val imageSource: ImageSource, open val title: String?, open val payload: A) {

    var selectable = false
    var selected = false

    abstract fun viewType(): Int

}

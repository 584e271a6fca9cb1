package garteto.items

/**
 * Where a list item's image comes from: a drawable, a drawable resource, an index, a web address, or none.
 */
abstract class ImageSource

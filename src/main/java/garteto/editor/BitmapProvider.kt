package garteto.editor

/** A layer that hands out its bitmap, under the name that this package's files import. */
typealias BitmapProvider = garteto.image.BitmapProvider

package garteto.bitmap

/** The image graph's mask and overlay steps, as the preview graph has them. */
typealias BitmapHelper = garteto.imaging.BitmapHelper

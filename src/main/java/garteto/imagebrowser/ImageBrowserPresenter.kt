package garteto.imagebrowser

import garteto.shared.ImageBrowserState

/**
 * The image browser's state and the [position] of the page it is on. [defaults] is the call's mask of the
 * values left at their defaults; the two given here are always taken.
 */
class ImageBrowserPresenter(val state: ImageBrowserState, val position: Int, defaults: Int)

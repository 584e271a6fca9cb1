package com.picsart.chooser

/**
 * Where in the app the media chooser was opened.
 */
enum class MediaChooserTouchPoint {
    DEFAULT,
}

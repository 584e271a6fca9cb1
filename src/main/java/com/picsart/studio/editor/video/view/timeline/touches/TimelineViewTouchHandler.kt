package com.picsart.studio.editor.video.view.timeline.touches

import garteto.gesture.GestureState

/** The video timeline's touches: its scroll and its zoom gestures. */
class TimelineViewTouchHandler {
    val scrollGesture: Any = GestureState()

    val zoomGesture: Any = GestureState()
}

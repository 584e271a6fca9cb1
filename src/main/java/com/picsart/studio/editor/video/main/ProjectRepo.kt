package com.picsart.studio.editor.video.main

/** The video project being edited: its timeline state now, and as it was last saved. */
class ProjectRepo {
    var timelineState: Any? = null

    var savedTimelineState: Any? = null
}

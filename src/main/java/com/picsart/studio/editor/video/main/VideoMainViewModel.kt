package com.picsart.studio.editor.video.main

/** The video editor's state: its project, its timeline, the adjust tool's session and its reset event. */
open class VideoMainViewModel(val projectRepo: ProjectRepo) {
    var adjustSession: Any? = null

    var timelineState: Any? = null

    /** Posted when the adjust tool closes with nothing applied, so that the preview drops its adjustments. */
    val resetAdjustEvent = Event<Boolean>()

    /** An event that the screen takes once: the latest posted waits for it. */
    class Event<T> {
        @Volatile
        var pending: T? = null
            private set

        fun postEvent(value: T) {
            pending = value
        }
    }
}

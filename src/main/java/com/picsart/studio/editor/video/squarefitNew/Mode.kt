package com.picsart.studio.editor.video.squarefitNew

/** What the video square-fit tool fills the square with around the video. */
enum class Mode {
    BACKGROUND
}

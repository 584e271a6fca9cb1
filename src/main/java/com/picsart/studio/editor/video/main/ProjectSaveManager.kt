package com.picsart.studio.editor.video.main

/** Writes the edits into the video project and saves it. */
object ProjectSaveManager {
    /** Saves the project as it is now. */
    @JvmStatic
    fun saveProject(repo: ProjectRepo) {
        repo.savedTimelineState = repo.timelineState
    }

    /**
     * Writes [timelineState] into the project, unless bit 1 of [defaults] leaves it as it is; [project] and
     * [music] are not kept in the repo.
     */
    @JvmStatic
    fun updateProject(repo: ProjectRepo, project: Any?, timelineState: Any?, music: Any?, defaults: Int) {
        if (defaults and 2 == 0) {
            repo.timelineState = timelineState
        }
    }
}

package com.picsart.studio.editor.video.adjust

import androidx.fragment.app.Fragment
import com.picsart.studio.editor.video.main.VideoMainViewModel

/** The video editor's adjust tool; the editor hands it its view models and its navigation. */
open class VideoFxAdjustToolFragment : Fragment() {
    lateinit var toolViewModel: VideoFxAdjustViewModel

    lateinit var mainViewModel: VideoMainViewModel

    lateinit var navCoordinator: Any

    fun requireToolViewModel(): VideoFxAdjustViewModel = toolViewModel

    fun requireMainViewModel(): VideoMainViewModel = mainViewModel

    fun requireNavCoordinator(): Any = navCoordinator
}

/** The adjust tool's state: the adjustments applied to the video. */
class VideoFxAdjustViewModel {
    private val applied = ArrayList<Any>()

    fun appliedAdjustments(): List<Any> = applied
}

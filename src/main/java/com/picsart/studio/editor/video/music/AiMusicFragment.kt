package com.picsart.studio.editor.video.music

import androidx.fragment.app.Fragment

/** The video editor's screen that makes music for a video. */
class AiMusicFragment : Fragment()

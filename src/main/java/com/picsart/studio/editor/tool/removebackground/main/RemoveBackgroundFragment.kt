package com.picsart.studio.editor.tool.removebackground.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The remove-background tool's screen. */
class RemoveBackgroundFragment : Fragment() {
    val viewModel: RemoveBackgroundViewModel by lazy { ViewModelProvider(this)[RemoveBackgroundViewModel::class.java] }
}
